package app.crash

import app.crashreport.CrashManagerImpl

/**
 * Body of the suspend lambda that asks the crash manager whether the last execution crashed.
 */
internal suspend fun didLastExecutionCrash(crashManager: CrashManagerImpl): Any {
    // The result is passed through unchanged and typed Any for the lambda.
    return crashManager.didLastExecutionCrash()
}
