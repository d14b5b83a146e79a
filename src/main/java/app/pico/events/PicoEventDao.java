/*
 * Contract for the pico_events table: insert an event, mark all rows committed, read a batch of
 * committed rows, delete committed rows by id, or drop uncommitted rows. Each method takes the
 * caller's continuation and returns Object, following the suspend-function convention.
 */
package app.pico.events;

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;
import event.storage.DeleteEventsContinuation2;
import event.storage.ReadEventBatchContinuation2;
import event.storage.SetStateContinuation;
import event.storage.StoreEventContinuation2;

import java.util.ArrayList;

public interface PicoEventDao {
    Object getCommittedEvents(ReadEventBatchContinuation2 readEventBatchContinuation2);

    Object markAllCommitted(SetStateContinuation setStateContinuation);

    Object insert(PicoEventEntity picoEventEntity, StoreEventContinuation2 storeEventContinuation2);

    Object deleteUncommitted(SetStateContinuation setStateContinuation);

    Object deleteByIds(ArrayList<String> arrayList, DeleteEventsContinuation2 deleteEventsContinuation2);
}
