/*
 * Rebuilds the fantastic-award screen's single argument, presetId, from a Bundle, using the same
 * checks as the completion-award arguments. The key must be present and its value non-null, and
 * ValidId must be Parcelable or Serializable, otherwise fromBundle throws.
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ChallengeFantasticAwardFragmentArgs(
  val presetId : ValidId
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChallengeFantasticAwardFragmentArgs {
      bundle.classLoader = ChallengeFantasticAwardFragmentArgs::class.java.classLoader
      val __presetId : ValidId?
      if (bundle.containsKey("presetId")) {
        if (Parcelable::class.java.isAssignableFrom(ValidId::class.java) ||
            Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
          // The value is read with the untyped get and then cast, so this works whichever of the
          // two interfaces ValidId implements. A value of some other type fails the cast with a
          // ClassCastException.
          __presetId = bundle.get("presetId") as ValidId?
          if (__presetId == null) {
            throw IllegalArgumentException(
                "Argument \"presetId\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ValidId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
      }
      return ChallengeFantasticAwardFragmentArgs(__presetId)
    }
  }
}
