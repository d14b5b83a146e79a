/*
 * Turns Play services' callback-based provider install into a suspending call: the coroutine
 * suspends, checks the context and the main looper, then starts installIfNeededAsync with an
 * InstallCallback holding the continuation, which one of its two listener methods resumes.
 */
package app.providerinstaller

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.crypto2.Result
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.security.ProviderInstaller
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun installProviderCoroutine(context: Context): Result<IdentityToken, Unit> {
    val i = 3 shl 1
    return suspendCoroutine { continuation ->
        val callback = InstallCallback(continuation)
        Preconditions.checkNotNull(context, "Context must not be null")
        // Throwing inside the suspendCoroutine block reaches the caller, so callers must already
        // be on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("Must be called on the UI thread")
        }
        ProviderInstaller.installIfNeededAsync(context, callback)
    }
}

class InstallCallback(val continuation: Continuation<Result<IdentityToken, Unit>>) :
    ProviderInstaller.ProviderInstallListener {

    override fun onProviderInstalled() {
        continuation.resume(Result.Success(Unit))
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        // The failure keeps the Play services error code and whether a recovery intent came back.
        continuation.resume(Result.Failure(IdentityToken(errorCode, recoveryIntent != null)))
    }
}
