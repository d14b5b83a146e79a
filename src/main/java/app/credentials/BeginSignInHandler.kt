/*
 * Launches the intent sender from a BeginSignInResult's pending intent through HiddenActivity
 * under the given request code, so the outcome comes back to that activity's activity-result
 * callback.
 */
package app.credentials

import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.auth.api.identity.BeginSignInResult

class BeginSignInHandler(
        private val activity: HiddenActivity,
        private val requestCode: Int,
    ) : (BeginSignInResult) -> Unit {
        override fun invoke(result: BeginSignInResult) {
            try {
                // Set before the launch, so b is already true even when the send below throws.
                activity.b = true
                activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, requestCode,
                        null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                // Needs activity.a to be non-null here, or the !! throws.
                activity.a(
                        activity.a!!,
                        "GET_UNKNOWN",
                        "During begin sign in, one tap ui intent sender failure: ${e.message}"
                )
            }
        }
    }
