/*
 * Resumes the pending Firebase id continuation with the task's exception as Either.Left, so a
 * failed lookup ends the suspension normally instead of throwing.
 */
package app.bootstrap

import app.functional.Either
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ContinuationFailureListener(private val continuation: CancellableContinuation<Either<Throwable, String?>>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.resume(Either.Left(it))
    }
}
