/*
 * Wraps custom id retrieval into a Result so that failures come back as values instead of thrown
 * exceptions.
 */
package app.provider

import app.crypto2.Result
import java.util.concurrent.CancellationException

suspend inline fun CustomIdSource.safeCall(): Result<Exception, Set<*>> {
    return try {
        val ids = getCustomIds()
        Result.Success(ids)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
