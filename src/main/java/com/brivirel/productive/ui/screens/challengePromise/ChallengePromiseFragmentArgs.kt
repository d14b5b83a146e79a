/*
 * Rebuilds the promise screen's arguments from a navigation Bundle. It checks that presetId, bet
 * and source are each present as keys, that presetId is non-null and that ValidId is Parcelable or
 * Serializable. Any violation throws before an instance is built.
 */
package com.brivirel.productive.ui.screens.challengePromise

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ChallengePromiseFragmentArgs(
    val presetId: ValidId,
    val bet: Boolean,
    val source: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) :  ChallengePromiseFragmentArgs{
            // Sets the class loader so an app-defined ValidId can be unmarshalled from the bundle.
            bundle.setClassLoader(ChallengePromiseFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("presetId")) {
                throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(ValidId::class.java) &&
                !Serializable::class.java.isAssignableFrom(ValidId::class.java)){
                throw UnsupportedOperationException(ValidId::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }

            // A key stored with a null value passes the containsKey check above and is rejected
            // here.
            val presetId = bundle["presetId"] as ValidId?
            if (presetId == null) {
                throw IllegalArgumentException("Argument \"presetId\" is marked as non-null but was passed a null value.")
            }

            if (!bundle.containsKey("bet")) {
                throw IllegalArgumentException("Required argument \"bet\" is missing and does not have an android:defaultValue")
            } else {
                val bet = bundle.getBoolean("bet")

                // source may be null, but its key must still exist. A bundle with presetId and bet
                // but no source entry throws, while source stored as null yields source = null.
                if (!bundle.containsKey("source")) {
                    throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                } else {
                    val source: String? = bundle.getString("source")
                    return ChallengePromiseFragmentArgs(presetId, bet, source)
                }
            }
        }
    }
}
