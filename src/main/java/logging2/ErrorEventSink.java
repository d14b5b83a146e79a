/*
 * Reacts only to Purchased events by fetching the AppComponent, and lets all other events pass.
 */
package logging2;

import com.brivirel.productive.logging.Event;

import events.EventConsumer;

import app.component.AppComponent;

public final class ErrorEventSink implements EventConsumer {
    @Override // events.EventConsumer
    public final void accept(Event event) {
        if (event instanceof Event.Purchased) {
            AppComponent.get();
            throw null;
        }
    }
}
