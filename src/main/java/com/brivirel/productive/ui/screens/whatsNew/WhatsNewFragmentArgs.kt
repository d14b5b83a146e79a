/*
 * Wraps the single required WhatsNew navigation argument and converts it to and from a Bundle.
 * toBundle and fromBundle must use the same "whatsNew" key, or the round trip breaks.
 */
package com.brivirel.productive.ui.screens.whatsNew

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import java.io.Serializable

data class WhatsNewFragmentArgs(
    val whatsNew: WhatsNew
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("whatsNew", whatsNew)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WhatsNewFragmentArgs {
            // Set before any read so that the stored Parcelable can be rebuilt with a class loader
            // that knows WhatsNew.
            bundle.setClassLoader(WhatsNewFragmentArgs::class.java.classLoader)
            val whatsNew : WhatsNew?
            if (!bundle.containsKey("whatsNew")) {
                throw IllegalArgumentException("Required argument \"whatsNew\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(WhatsNew::class.java) ||
                Serializable::class.java.isAssignableFrom(WhatsNew::class.java)) {
                // If the key is present but holds null, the value passes this cast and is rejected
                // by the check below.
                whatsNew = bundle.get("whatsNew") as WhatsNew?
            } else {
                throw UnsupportedOperationException("${WhatsNew::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (whatsNew == null) {
                throw IllegalArgumentException("Argument \"whatsNew\" is marked as non-null but was passed a null value.")
            }
            return WhatsNewFragmentArgs(whatsNew)
        }
    }
}
