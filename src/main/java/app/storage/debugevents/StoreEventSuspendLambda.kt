/*
 * Wraps a debug event in an entity with its id and the clock reading as a Double storedAt, then
 * inserts it through the DAO.
 */
package app.storage.debugevents

import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

public suspend fun EventStorageManagerImpl.storeEvent(event: CompleteDebugEvent) =
    dao.insert(
        CompleteDebugEventEntity(
            id = event.id,
            storedAt = clock().toDouble(),
            completeDebugEventData = event))
