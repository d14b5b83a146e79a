package app.crashreport

import app.session.storage.SessionDataSource

/**
 * The crash record: the uncaught-exception handler marks the stored session in [storage] as crashed, and the
 * next launch asks whether the last execution crashed before it reports that session's end.
 */
class CrashManagerImpl(val storage: SessionDataSource) {
    suspend fun didLastExecutionCrash(): Boolean = storage.retrieveSessionData()?.crashed == true
}
