package app.crash

import app.dispatch.DataTransform
import app.crashreport.CrashManagerImpl

/**
 * Body of the suspend lambda run by the logging uncaught-exception handler.
 * Applies a transform to the data store held by the crash manager.
 */
internal suspend fun loggingUncaughtException(crashManager: CrashManagerImpl) {
    // The store is read from crashManager.storage each time this runs.
    val dataStore = crashManager.storage
    val transform = DataTransform(1)
    dataStore.dataStore.updateData(transform)
}
