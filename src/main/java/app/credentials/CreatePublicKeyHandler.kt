/*
 * Starts the public-key creation UI from a PendingIntent through HiddenActivity under the given
 * request code. A SendIntentException becomes a CREATE_UNKNOWN error that carries the exception
 * message.
 */
package app.credentials

import android.app.PendingIntent
import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity

class CreatePublicKeyHandler(
        private val activity: HiddenActivity,
        private val requestCode: Int,
    ) : (PendingIntent) -> Unit {
        override fun invoke(intent: PendingIntent) {
            try {
                // Set first, so it is true whether or not the send below throws.
                activity.b = true
                activity.startIntentSenderForResult(
                        intent.intentSender, requestCode, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                activity.a(
                        activity.a!!,
                        "CREATE_UNKNOWN",
                        "During public key credential, found IntentSender failure on public key" +
                                " creation: ${e.message}"
                )
            }
        }
    }
