package app.concierge.ids

import app.concierge.provider.PersistentIdProvider
import app.concierge.repository.PersistentIdsRepository
import app.crypto2.Result
import app.crypto2.getOrNull
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id
import ids.InternalIdManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The internal ids: a persistent id is read from its file, or made and stored once when none is
 * stored; the Android ID is read each time.
 */
class PersistentIdManager(
    private val provider: PersistentIdProvider,
    private val repository: PersistentIdsRepository,
) : InternalIdManager {

    // One reader at a time, so two first reads never make two different ids.
    private val lock = Mutex()

    override suspend fun getIds(): Set<Id> =
        Id.Predefined.Internal.Type.values().mapNotNull { getInternalId(it).getOrNull() }.toSet()

    override suspend fun getInternalId(source: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal> {
        if (source == Id.Predefined.Internal.Type.ANDROID_ID) return provider.provide(source)
        return lock.withLock {
            when (val stored = repository.getId(source)) {
                is Result.Failure -> stored
                is Result.Success -> stored.value?.let { Result.Success(it) } ?: makeAndStore(source)
            }
        }
    }

    private suspend fun makeAndStore(type: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal> =
        when (val made = provider.provide(type)) {
            is Result.Failure -> made
            is Result.Success -> when (val stored = repository.storeId(made.value)) {
                is Result.Failure -> stored
                is Result.Success -> made
            }
        }

    override suspend fun resetIds(): Result<ErrorReport, Unit> = lock.withLock { repository.deleteIds() }
}
