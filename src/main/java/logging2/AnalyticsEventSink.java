/*
 * Forwards logging events to a PicoTracker. A StandardPicoEvent is tracked with its own pico
 * event. A Closed event is tracked as a named event whose parameters report logged-in false,
 * subscribed false and subscription type none. Every other event is ignored.
 */
package logging2;

import kotlin.Unit;

import pico.init.PicoTracker;
import pico.tracking.PicoTracking;

import app.codec.tertiary.PicoEventParams;

import com.brivirel.productive.logging.Event;

import events.EventConsumer;

public final class AnalyticsEventSink implements EventConsumer {
    public final PicoTracker analytics;

    public AnalyticsEventSink(PicoTracker picoTracker) {
        this.analytics = picoTracker;
    }

    @Override // events.EventConsumer
    public final void accept(Event event) {
        boolean z = event instanceof Event.StandardPicoEvent;
        PicoTracker picoTracker = this.analytics;
        if (z) {
            // Returning here means a standard event is tracked once and never reaches the Closed
            // check.
            picoTracker.trackEvent(((Event.StandardPicoEvent) event).getPicoEvent());
            return;
        }
        if (!(event instanceof Event.Closed)) {
            return;
        }
        // The three parameters are fixed values and are not read from the Closed event itself.
        PicoEventParams picoEventParams = new PicoEventParams();
        picoEventParams.putBoolean("is_logged_in", false);
        picoEventParams.putBoolean("is_subscribed", false);
        picoEventParams.putString("subscription_type", "none");
        Unit unit = Unit.INSTANCE;
        PicoTracking.track(picoTracker, "mosaic_verification_result_changed", picoEventParams);
    }
}
