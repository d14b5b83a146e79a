package app.provider

import app.crypto2.Result
import java.util.concurrent.CancellationException

suspend inline fun CustomIdSource.safeCall(): Result<CustomIds> {
    return try {
        val ids = getCustomIds()
        Result.Success(ids)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
