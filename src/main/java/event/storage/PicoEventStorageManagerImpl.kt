/*
 * Stores tracked events through a DAO, marking each row committed or uncommitted according to the
 * current upload state. Leaving STASH either commits the stashed rows (UPLOAD) or deletes them
 * (DROP). Batch reads return only committed rows. Every DAO exception comes back as a critical
 * event-repository error report.
 */
package event.storage

import app.crypto2.Result
import app.crypto2.runSuspendCatching
import app.error.ErrorReport
import app.pico.events.PicoEventDao
import app.query.QueryTask
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity
import pico.init.PicoTracker

internal class PicoEventStorageManagerImpl(
    private val picoEventDao: PicoEventDao
) : QueryTask {

    /**
     * Held only in memory and starts as INITIAL, so rows stored before any setState call are saved
     * uncommitted.
     */
    private var state = PicoTracker.UploadState.INITIAL

    override suspend fun deleteEvents(events: List<StoredEvent>) =
        runSuspendCatching {
            // Rows are matched by the id of each wrapped event.
            picoEventDao.deleteByIds(events.map { it.event.id })
        }.let {
            it.mapResult()
        }

    suspend fun readEventBatch(): Result<ErrorReport, List<StoredEvent>> {
        return runSuspendCatching {
            picoEventDao.getCommittedEvents().map {
                it.eventData
            }
        }.mapResult()
    }

    suspend fun setState(newState: PicoTracker.UploadState) {
        if (state == newState) return

        // Only a move out of STASH touches the database; going from INITIAL to UPLOAD leaves
        // earlier uncommitted rows as they are.
        if (state == PicoTracker.UploadState.STASH) {
            when (newState) {
                PicoTracker.UploadState.UPLOAD -> {
                    picoEventDao.markAllCommitted()
                }
                PicoTracker.UploadState.DROP -> {
                    picoEventDao.deleteUncommitted()
                }
                PicoTracker.UploadState.STASH -> {}
            }
        }

        state = newState
    }

    suspend fun storeEvent(event: StoredEvent): Result<ErrorReport, Unit> {
        return runSuspendCatching {
            if (state == PicoTracker.UploadState.DROP) {
                // runSuspendCatching catches this, so the caller gets a Failure instead of a
                // thrown exception.
                throw IllegalStateException("Cannot store events when state is ${PicoTracker.UploadState.DROP}.")
            }

            val entity = PicoEventEntity(
                id = event.event.id,
                eventData = event,
                committed = state == PicoTracker.UploadState.UPLOAD
            )
            picoEventDao.insert(entity)
        }.mapResult()
    }

    companion object {
        /**
         * The report's message is null when the exception has no message.
         */
        private fun <T> Result<Throwable, T>.mapResult(): Result<ErrorReport, T> {
            return when(this) {
                is Result.Failure -> Result.Failure(
                    ErrorReport(
                        severity = ErrorReport.Severity.CRITICAL,
                        category = ErrorReport.Category.EVENT_REPOSITORY,
                        kind = ErrorReport.Kind.UNKNOWN,
                        message = this.exception.message,
                        rootCause = this.exception
                    )
                )
                is Result.Success -> this
            }
        }
    }
}
