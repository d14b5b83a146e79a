package app.setup

import configuration.ConfigurationState
import configuration.ReminderEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Drives the background setup: resolves (and keeps re-resolving) the configuration and returns it as a
 * flow. Emits [ConfigurationState.Unavailable] if the first attempt could not resolve a configuration.
 */
internal fun RalvoLixSetupper.configurationFlow(
    onError: (ReminderEvent) -> Unit,
): Flow<ConfigurationState> = flow {
    // Only this first attempt reports errors. Retries pass a no-op, so repeated failures stay
    // silent.
    var setupResult = resolveSettings(onError = onError)

    if (setupResult != null) {
        // The fallback is emitted at once, so collectors can proceed while retries run.
        emit(setupResult.configuration)
        // Not a fallback configuration — nothing to retry.
        if (!setupResult.isFallback) return@flow
    } else {
        // There is no cached settings and we could not download them
        emit(ConfigurationState.Unavailable)
    }

    // Keep trying until we get a response from the server
    var waitBeforeRetryMillis = initialBackoffMillis
    // The first retry waits initialBackoffMillis. Later waits grow from here.
    delay(waitBeforeRetryMillis)
    while (true) {
        waitBeforeRetryMillis = (waitBeforeRetryMillis * backoffMultiplier).coerceAtMost(maxBackoffMillis)

        when (val retryResult = resolveSettings(onError = {})) {
            // A null retry keeps the previous setupResult, so nothing is emitted and the loop
            // continues.
            null -> Unit
            else -> {
                emit(retryResult.configuration)
                setupResult = retryResult
            }
        }

        // Successfully got a new response, so we are done
        if (setupResult?.isFallback == false) break

        // The loop ends only once a non-fallback result arrives.
        delay(waitBeforeRetryMillis)
    }
}
