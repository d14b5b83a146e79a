/*
 * Runs each session operation on a local data source inside runSuspendCatching, so a thrown error
 * comes back as a Failure instead of propagating. Reads call the source's retrieveSessionData, and
 * writes call its dataStore.updateData. mapError then turns any failure into a critical disk-I/O
 * ErrorReport from the session repository.
 */
package app.session.repository

import app.core.error.ErrorReport
import app.core.error.ErrorReport.Severity.CRITICAL
import app.core.error.ErrorReport.Source.SESSION_REPOSITORY
import app.core.error.ErrorReport.Type.IO_FROM_DISK
import app.crypto2.Result
import app.crypto2.runSuspendCatching
import app.session.storage.SessionData
import app.session.storage.SessionDataSource

class SessionRepositoryImpl(
    private val localDataSource: SessionDataSource
) {

    suspend fun retrieveSessionData() = runSuspendCatching {
        localDataSource.retrieveSessionData()
    }.mapError()

    suspend fun setSessionLogged() = runSuspendCatching {
        localDataSource.dataStore.updateData { it.copy(ended = true) }
    }.mapError()

    suspend fun storeNewSession(
        sessionId: String
    ) = runSuspendCatching {
        // Builds a new record instead of copying the current one, so every field except
        // sessionStartEventId takes SessionData's constructor default.
        localDataSource.dataStore.updateData { SessionData(sessionStartEventId = sessionId) }
    }.mapError()

    suspend fun updateSessionDuration(
        newValue: Double
    ) = runSuspendCatching {
        localDataSource.dataStore.updateData { it.copy(durationInSeconds = newValue) }
    }.mapError()

    /**
     * A Success passes through unchanged, while a Failure's throwable becomes both the report's
     * cause and the source of its message.
     */
    private fun <V> Result<Throwable, V>.mapError() = when (this) {
        is Result.Success -> this
        is Result.Failure -> Result.Failure(
            ErrorReport(
                severity = CRITICAL,
                source = SESSION_REPOSITORY,
                type = IO_FROM_DISK,
                message = this.error.message,
                cause = this.error
            )
        )
    }
}
