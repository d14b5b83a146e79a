/*
 * Opens the save-password UI from a SavePasswordResult's pending intent through HiddenActivity
 * under requestCode. A failed send is reported as CREATE_UNKNOWN, the same type used for
 * public-key creation failures.
 */
package app.credentials

import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.auth.api.identity.SavePasswordResult

class SavePasswordHandler(
        private val activity: HiddenActivity,
        private val requestCode: Int,
    ) : (SavePasswordResult) -> Unit {
        override fun invoke(result: SavePasswordResult) {
            try {
                // Set ahead of the launch, so it is already true if the send throws.
                activity.b = true
                activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, requestCode, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                activity.a(
                        activity.a!!,
                        "CREATE_UNKNOWN",
                        "During save password, found UI intent sender failure: ${e.message}"
                )
            }
        }
    }
