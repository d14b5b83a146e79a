/*
 * Rebuilds the invite screen's navigation arguments from a Bundle. The presetId key must be
 * present, its type must be Parcelable or Serializable, and its value must be non-null. The source
 * key must be present, but its value may be null.
 */
package com.brivirel.productive.ui.screens.challengeInvite

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable
import navargs.NavArgsHelper

data class ChallengeInviteFragmentArgs(
    val presetId: ValidId,
    val source: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChallengeInviteFragmentArgs {
            if (!NavArgsHelper.containsArgument(bundle, "bundle", ChallengeInviteFragmentArgs::class.java, "presetId")) {
                throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
            }
            // A runtime reflection check that the ValidId class can be stored in a Bundle at all.
            if (!Parcelable::class.java.isAssignableFrom(ValidId::class.java) &&
                !Serializable::class.java.isAssignableFrom(ValidId::class.java)
            ) {
                throw UnsupportedOperationException(
                    ValidId::class.java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            val presetId =
                bundle["presetId"] as ValidId? ?: throw IllegalArgumentException("Argument \"presetId\" is marked as non-null but was passed a null value.")
            // A missing key and a stored null are treated differently. Only the missing key is
            // rejected, because getString returns null for both cases.
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return ChallengeInviteFragmentArgs(
                presetId,
                bundle.getString("source")
            )
        }
    }
}
