package app.storage.debugevents

import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import kotlinx.coroutines.sync.withLock

/**
 * Removes a list of stored debug events.
 *
 * @param events The list of events to be removed.
 */
public suspend fun EventStorageManagerImpl.deleteEvents(events: Collection<CompleteDebugEvent>) {
  mutex.withLock {
    val count = dao.deleteByIds(ids = events.map(CompleteDebugEvent::id))
    // Subtracts the number of rows actually deleted, not events.size, because ids that are not
    // stored remove nothing.
    _count.value -= count
  }
}
