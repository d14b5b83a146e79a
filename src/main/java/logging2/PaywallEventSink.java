/*
 * Turns paywall and setup events into log entries through a Logger2 made for the productive name.
 * A DefaultEvent writes a critical entry tagged setup. Web paywall errors and unrecognised web
 * events are logged with their details under paywall and web_ui tags. The type checks run in a
 * fixed order and each logged type returns at once, while an event matching no checked type has no
 * effect.
 */
package logging2;

import app.lang.Unit;

import app.support.ArrayUtils;
import app.support.ListUtils;

import app.ui.model.AnalyticsTracker;
import app.ui.model.BoxLayout;

import app.codec.tertiary.PicoEventParams;

import com.brivirel.productive.logging.Event;

import events.DefaultEvent;
import events.EventConsumer;

import logevent.LogEvent;

import logger.Logger2;
import logger.Loggers;

import java.util.List;

public final class PaywallEventSink implements EventConsumer {
    /**
     * Single-element tag list shared by every DefaultEvent entry, built once per class.
     */
    public static final List<String> SETUP_TAGS = ListUtils.listOf("setup");
    public final Logger2 logger;

    public PaywallEventSink(AnalyticsTracker analyticsTracker) {
        // The logger is built once per sink and reused by every branch of accept.
        this.logger = Loggers.create(analyticsTracker, "productive");
    }

    @Override // events.EventConsumer
    public final void accept(Event event) {
        boolean z = event instanceof DefaultEvent;
        Logger2 logger = this.logger;
        if (z) {
            // Writes a CRITICAL entry tagged setup with an empty message. Nothing from the event
            // itself is included.
            logger.sink.log(new LogEvent(SETUP_TAGS, LogEvent.Level.CRITICAL, "", null, null, 24), null);
            return;
        }
        // Dismissed is the only type handled outside this block; the other types are tested inside
        // it in order.
        if (!(event instanceof Event.Dismissed)) {
            if (event instanceof Event.Purchased) {
                Loggers.withTag(logger, "error");
                throw null;
            }
            if (event instanceof Event.Restored) {
                ArrayUtils.toList(new String[]{"query_purchase_history_failed"});
                PicoEventParams picoEventParams = new PicoEventParams();
                throw null;
            }
            if (event instanceof Event.WebUIPaywallError) {
                List listM0 = ArrayUtils.toList(new String[]{"paywall", "web_ui", "error_occurred"});
                PicoEventParams picoEventParams2 = new PicoEventParams();
                Event.WebUIPaywallError webUIPaywallError = (Event.WebUIPaywallError) event;
                // info is added as-is, while url and errorCode are turned into text by
                // String.valueOf, which writes a null reference as null.
                picoEventParams2.put("info", webUIPaywallError.error.info);
                picoEventParams2.putString("url", String.valueOf(webUIPaywallError.error.url));
                picoEventParams2.putString("errorCode", String.valueOf(webUIPaywallError.error.errorCode));
                Unit unit2 = Unit.INSTANCE;
                // Sends the tags paywall, web_ui and error_occurred with this parameter bag
                // through the sink's logger.
                BoxLayout.logEvent(logger, listM0, null, null, picoEventParams2, 14);
                return;
            }
            if (event instanceof Event.WebUIUnrecognisedEvent) {
                List listM02 = ArrayUtils.toList(new String[]{"paywall", "web_ui", "unrecognised_event"});
                PicoEventParams picoEventParams3 = new PicoEventParams();
                Event.WebUIUnrecognisedEvent webUIUnrecognisedEvent = (Event.WebUIUnrecognisedEvent) event;
                // name is stored directly, while data goes through String.valueOf so that data of
                // any type is recorded as text.
                picoEventParams3.putString("name", webUIUnrecognisedEvent.name);
                picoEventParams3.putString("data", String.valueOf(webUIUnrecognisedEvent.data));
                Unit unit3 = Unit.INSTANCE;
                BoxLayout.logEvent(logger, listM02, null, null, picoEventParams3, 14);
                return;
            }
            // An event matching none of the checked types is dropped without logging.
            return;
        }
        ArrayUtils.toList(new String[]{"billing_client_connection_failed"});
        new PicoEventParams();
        throw null;
    }
}
