/*
 * EventConsumer that accepts every event and does nothing with it.
 */
package logging2;

import com.brivirel.productive.logging.Event;

import events.EventConsumer;

public final class NoOpEventSink implements EventConsumer {
    @Override // events.EventConsumer
    public final void accept(Event event) {
    }
}
