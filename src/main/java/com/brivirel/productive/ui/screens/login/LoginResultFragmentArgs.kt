/*
 * Carries the login result card's settings between screens as a Bundle: toBundle writes the five
 * ints under their field names, and fromBundle reads them back under the same keys. A missing card
 * field is an error, while a missing payload falls back to -1.
 */
package com.brivirel.productive.ui.screens.login

import android.os.Bundle
import androidx.navigation.NavArgs

/** The login result card's arguments (written from LoginResultFragment): the destination to close to and the card's resources. */
data class LoginResultFragmentArgs(
    val payload: Int,
    val iconRes: Int,
    val title: Int,
    val message: Int,
    val buttonText: Int
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("payload", payload)
        putInt("iconRes", iconRes)
        putInt("title", title)
        putInt("message", message)
        putInt("buttonText", buttonText)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginResultFragmentArgs {
            // Only the four card resources are checked. A Bundle without payload still passes, and
            // getInt below then returns -1 for it.
            for (key in listOf("iconRes", "title", "message", "buttonText")) {
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            }
            // The keys must match toBundle's. A renamed key would fail the require above or
            // silently read 0.
            return LoginResultFragmentArgs(
                bundle.getInt("payload", -1),
                bundle.getInt("iconRes"),
                bundle.getInt("title"),
                bundle.getInt("message"),
                bundle.getInt("buttonText")
            )
        }
    }
}
