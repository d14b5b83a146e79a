package app.credentials

import androidx.credentials.playservices.HiddenActivity
import app.accessibility.TouchExplorationStateListener
import app.controllers.RetryableErrors
import app.data.JavaFieldHolder
import app.functional.ValueConsumer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchBar

/**
 * Callback bound to a single [target]; each entry point casts the target to the type it expects.
 */
class CallbackWrapper(
    val target: Any?
) : OnFailureListener,
    ValueConsumer,
    SuccessContinuation<Any?, Any?>,
    TouchExplorationStateListener {

    // The search bar is focusable in touch mode only while touch exploration is on
    override fun onTouchExplorationStateChanged(z: Boolean) {
        (target as SearchBar).setFocusableInTouchMode(z)
    }

    /**
     * The target must be a JavaFieldHolder, or this cast throws; the value is passed straight to
     * it.
     */
    override fun accept(l: Any?) {
        (target as JavaFieldHolder<Any?>).invoke(l)
    }

    // SuccessContinuation: ignores the stored result and continues with the target
    override fun then(obj: Any?): Task<Any?> =
        Tasks.forResult(target as com.google.firebase.remoteconfig.internal.c_2.a_2)

    /**
     * The target must be a HiddenActivity; any other target makes the cast throw before the
     * failure is reported.
     */
    override fun onFailure(exception: Exception) {
        val activity = target as HiddenActivity
        // Only a b_2 whose status code is in RetryableErrors.codes counts as GET_INTERRUPTED;
        // every other exception becomes GET_NO_CREDENTIALS.
        val errorType = if (exception is com.google.android.gms.common.api.b_2 &&
            RetryableErrors.codes.contains(exception.statusCode)
        ) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
        activity.a(
            activity.a!!,
            errorType,
            "During begin sign in, failure response from one tap: ${exception.message}"
        )
    }
}
