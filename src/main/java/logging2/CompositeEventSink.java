/*
 * Fans each handled event out to every EventConsumer in the set, in the set's iteration order.
 */
package logging2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.brivirel.productive.logging.Event;

import events.EventConsumer;
import events.EventHandler;

import java.util.ArrayList;
import java.util.Set;

public final class CompositeEventSink implements EventHandler {
    public final Set<EventConsumer> sinks;

    public CompositeEventSink(Set<EventConsumer> set) {
        this.sinks = set;
    }

    @Override // events.EventHandler
    public final void handle(Event event) {
        Set<EventConsumer> set = this.sinks;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
        for (EventConsumer consumer : set) {
            // Nothing here catches exceptions, so a consumer that throws stops delivery to the
            // consumers after it.
            consumer.accept(event);
            arrayList.add(Unit.INSTANCE);
        }
    }
}
