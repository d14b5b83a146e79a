/*
 * Takes the same launch path as the begin-sign-in handler, but for a sign-in PendingIntent.
 * HiddenActivity starts its intent sender under requestCode, and a SendIntentException becomes a
 * GET_UNKNOWN error with the exception message.
 */
package app.credentials

import android.app.PendingIntent
import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity

class GetSignInIntentHandler(
        private val activity: HiddenActivity,
        private val requestCode: Int,
    ) : (PendingIntent) -> Unit {
        override fun invoke(intent: PendingIntent) {
            try {
                activity.b = true
                activity.startIntentSenderForResult(
                        intent.intentSender, requestCode, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                // Both arguments come from activity, and a null a makes the !! throw.
                activity.a(
                        activity.a!!,
                        "GET_UNKNOWN",
                        "During get sign-in intent, one tap ui intent sender failure: ${e.message}"
                )
            }
        }
    }
