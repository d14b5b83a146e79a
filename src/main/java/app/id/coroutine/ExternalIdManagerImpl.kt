/*
 * Keeps one external id per known type valid by reusing a stored id until it expires and otherwise
 * writing a new one from the local source and reading it back. Each type has its own mutex, so
 * checks of the same type run one at a time while different types run in parallel. Warmup checks
 * every allowed type together and merges the outcomes into one result. Single lookups start the
 * check in the background and return whatever the remote store holds at that moment.
 */
package app.id.coroutine

import app.concierge.KnownExternalIds
import app.coroutines2.RepeatableTask
import app.crypto2.Result
import app.crypto2.combineResults
import app.crypto2.getOrNull
import app.errors.ErrorReport
import app.idsource.LocalIdStore
import app.productive.concierge.UserAtLeast13Predicate
import app.repository.RemoteIdStore
import app.support4.ExternalIdManager
import app.support4.TimeProvider
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class ExternalIdManagerImpl(
    private val ageStatus: UserAtLeast13Predicate,
    private val localIdStore: LocalIdStore,
    private val remoteIdStore: RemoteIdStore,
    private val timeProvider: TimeProvider,
) : ExternalIdManager {

    /**
     * Coroutines launched here are not tied to any caller, so background refreshes keep running
     * after the caller returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds one lock per known type. getValue throws for a type that is not in
     * KnownExternalIds.list.
     */
    private val cache =
        KnownExternalIds.list.associateWith { Mutex() }

    private val idsFlow: RepeatableTask<Result<ErrorReport, Unit>> = RepeatableTask {
        coroutineScope {
            KnownExternalIds.list
                .map { externalIdType ->
                    async {
                        // Types that can be computed under 13 skip the age check. For other types,
                        // a false ageStatus() counts as success, so warmup does not fail for them.
                        if (externalIdType.canComputeIfUnder13 ||
                            ageStatus()
                        ) {
                            fetchValidId(externalIdType)
                        } else {
                            Result.Success(Unit)
                        }
                    }
                }
                .awaitAll()
        }.combineResults()
    }

    // Keeps the stored id if it has not expired; otherwise stores a new one and checks it reads back unchanged.
    private suspend fun fetchValidId(
        externalIdType: ExternalIdType,
    ): Result<ErrorReport, Unit> = cache.getValue(externalIdType).withLock {
        val id = remoteIdStore.fetchId(externalIdType).getOrNull()
        // The expiry check is inclusive: an id whose expirationTimestamp equals the current time
        // is still kept.
        if (id != null && timeProvider() <= id.expirationTimestamp) {
            Result.Success(Unit)
        } else {
            // A failure from the local store, or from any later step, is returned unchanged and
            // ends the check.
            when (val result = localIdStore.readId(externalIdType)) {
                is Result.Failure -> result
                is Result.Success -> {
                    val newId = result.value
                    val storeResult = remoteIdStore.storeId(
                        newId
                    )
                    when (storeResult) {
                        is Result.Failure -> storeResult
                        is Result.Success -> {
                            // Compares the read-back value with the stored value using equals. A
                            // mismatch becomes readFailure rather than the store's own error.
                            when (val readResult = remoteIdStore.fetchId(externalIdType)) {
                                is Result.Failure -> readResult
                                is Result.Success -> if (readResult.value == newId) {
                                    Result.Success(Unit)
                                } else {
                                    readFailure
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun fetch(): Result<ErrorReport, Unit> =
        remoteIdStore.fetch()

    override suspend fun warmup(): Result<ErrorReport, Unit> =
        idsFlow.startOrWaitForResult()

    /**
     * Types are looked up concurrently. Both failures and null ids are dropped, so the set can be
     * empty.
     */
    override suspend fun getExternalIds(): Set<Id.Predefined.External> {
        return KnownExternalIds.list
            .mapParallel { getOrRefreshId(it) }
            .mapNotNull { it.getOrNull() }
            .toSet()
    }

    override suspend fun getOrRefreshId(externalIdType: ExternalIdType): Result<ErrorReport, Id.Predefined.External?> {
        return if (externalIdType.canComputeIfUnder13 ||
            ageStatus()
        ) {
            // The check is not awaited. The fetch below can therefore return an old, expired or
            // missing id, and the refreshed id only appears on a later call.
            scope.launch {
                fetchValidId(externalIdType)
            }
            remoteIdStore.fetchId(externalIdType)
        } else {
            // Reported as success with no id, which getExternalIds leaves out of its set.
            Result.Success(null)
        }
    }

    override suspend fun resetIds(): Result<ErrorReport, Unit> =
        remoteIdStore.deleteIds()

    private companion object {
        // Shared single instance, returned only when an id that was just stored reads back as a
        // different value.
        val readFailure: Result.Failure<ErrorReport> = Result.Failure(
            ErrorReport(
                ErrorReport.Severity.CRITICAL,
                ErrorReport.Category.EXTERNAL_ID,
                ErrorReport.Source.ID_REPOSITORY,
                "Unable to read id from the storage just after having wrote it.",
                IllegalStateException("Unable to read id from the storage just after having wrote it.")
            )
        )
    }
}
