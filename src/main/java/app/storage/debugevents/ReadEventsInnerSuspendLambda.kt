package app.storage.debugevents

import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

/** Reads stored debug events from the database. */
public suspend fun EventStorageManagerImpl.readOldestEvents(until: Long): List<CompleteDebugEvent> =
    dao.getOldest(until = until).map(CompleteDebugEventEntity::completeDebugEventData)
