package pico.interceptor

import app.challenge.completion.FetcherHolder
import app.events.PersistentIdFetcher

/**
 * Runs the fetcher kept in [holder] for the Pico headers interceptor and returns its result.
 */
suspend fun picoHeadersSuspendLambda(holder: FetcherHolder): Any? {
    // The cast throws ClassCastException when holder.value is not a PersistentIdFetcher.
    val label = holder.value as PersistentIdFetcher
    return label.invoke()
}
