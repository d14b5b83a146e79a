/*
 * Holds the one required suggestion argument for the suggestion screen and converts it to and from
 * a Bundle under the key "suggestion". toBundle stores it as a Parcelable. fromBundle reads it
 * back and throws when it is missing or null.
 */
package com.brivirel.productive.ui.screens.suggestions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.util.proposal.proposals.Suggestion
import java.io.Serializable

data class SuggestionFragmentArgs(val suggestion: Suggestion) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("suggestion", suggestion)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuggestionFragmentArgs {
            // The class loader is set before reading so the stored suggestion's class can be
            // resolved when it is unpacked.
            bundle.classLoader = SuggestionFragmentArgs::class.java.classLoader
            val __key = "suggestion"
            // There is no default, so an absent key throws. A key that is present but mapped to
            // null passes this check and is rejected below.
            if (!bundle.containsKey(__key)) {
                throw IllegalArgumentException("Required argument \"suggestion\" is missing and does not have an android:defaultValue")
            } else {
                val suggestion: Suggestion?
                if (Parcelable::class.java.isAssignableFrom(Suggestion::class.java) ||
                    Serializable::class.java.isAssignableFrom(Suggestion::class.java)
                ) {
                    // A value of another type stored under the key makes this cast throw
                    // ClassCastException.
                    suggestion = bundle.get(__key) as Suggestion?
                } else {
                    throw UnsupportedOperationException(Suggestion::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (suggestion == null) {
                    throw IllegalArgumentException("Argument \"suggestion\" is marked as non-null but was passed a null value.")
                }
                return SuggestionFragmentArgs(suggestion)
            }
        }
    }
}
