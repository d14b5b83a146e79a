/*
 * Holds the completion-award screen's arguments, presetId and day, and rebuilds them from a
 * Bundle. fromBundle accepts no defaults. A missing key, a null presetId, or a ValidId type that
 * is neither Parcelable nor Serializable all throw.
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ChallengeCompletionAwardFragmentArgs(
  val presetId : ValidId,
  val day : Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChallengeCompletionAwardFragmentArgs {
      // The class loader is set before reading so that a parcelled ValidId can be restored with
      // this app's classes.
      bundle.classLoader = ChallengeCompletionAwardFragmentArgs::class.java.classLoader
      val __presetId : ValidId?
      if (bundle.containsKey("presetId")) {
        if (Parcelable::class.java.isAssignableFrom(ValidId::class.java) ||
            Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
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
      val __day : Int
      if (bundle.containsKey("day")) {
        // containsKey is checked first because getInt returns 0 for an absent key, which would
        // otherwise pass silently as day 0.
        __day = bundle.getInt("day")
      } else {
        throw IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue")
      }
      return ChallengeCompletionAwardFragmentArgs(__presetId, __day)
    }
  }
}
