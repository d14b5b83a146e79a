/*
 * Runs an action inside a new logging session that gets a random UUID, then logs the outcome with
 * params built by scope. A failure is logged with the error mapped by errorReporter, and a success
 * goes through logException. The result is returned unchanged.
 */
package app.logging

import events.LogEvent
import logger.Logger
import app.codec4.AppModuleBlock
import app.codec4.ChallengeSelectorMapper
import results.Result
import java.util.UUID

suspend fun Logger.createSession(
    loggable: LogEvent,
    scope: AppModuleBlock,
    errorReporter: ChallengeSelectorMapper,
    onExecute: suspend () -> Result<*, Error>
): Result<*, Error> {
    val currentSession = sessionFactory.newSession(loggable, UUID.randomUUID().toString())
    val result = onExecute()
    scope(result).apply {
        when (result) {
            is Result.Failure -> currentSession.log(
                errorReporter(result.error),
                params = this
            )
            is Result.Success -> currentSession.logException(this)
        }
    }
    return result
}
