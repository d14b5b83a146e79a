/*
 * Bridges an asynchronous HTTP call to a suspended coroutine by resuming it with either the
 * response or the I/O error.
 */
package app.network

import app.crypto2.Result
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Result<IOException, Response>>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // A cancelled caller will never read the response, so it is closed here to release its
        // body and connection.
        if (continuation.isCancelled) {
            response.close()
            return
        }
        continuation.resume(Result.Success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        // After cancellation the failure is dropped rather than resumed.
        if (continuation.isCancelled) return
        continuation.resume(Result.Failure(e))
    }
}
