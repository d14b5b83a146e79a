/*
 * Bridges the Firebase Analytics app instance id Task into a coroutine launched on the given
 * scope, then hands any non-null id to eventSink inside a FirebaseInstanceIdProvider. TheirsImpl
 * calls this from init only after FirebaseApp.initializeApp returned non-null.
 */
package app.bootstrap

import app.functional.Either
import app.functional.getOrNull
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the Firebase app instance id and, when there is one, registers it with the concierge.
 */
internal fun TheirsImpl.addFirebaseAppInstanceIdToConcierge(scope: CoroutineScope) {
    scope.launch {
        val analytics = Firebase.analytics

        // Suspends until a listener resumes the continuation; the failure listener resumes with
        // Either.Left rather than throwing.
        val result: Either<Throwable, String?> = suspendCancellableCoroutine { c ->
            analytics.appInstanceId
                .addOnCanceledListener(ContinuationCancelListener(c))
                .addOnFailureListener(ContinuationFailureListener(c))
                .addOnSuccessListener(ContinuationSuccessCallback(c))
        }
        val adId: String? = result.getOrNull()
        if (adId != null) eventSink.addCustomIdProvider(FirebaseInstanceIdProvider(adId))
    }
}
