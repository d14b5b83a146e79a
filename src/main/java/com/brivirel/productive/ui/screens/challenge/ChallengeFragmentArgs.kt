/*
 * Rebuilds the challenge screen's arguments from a navigation Bundle. fromBundle needs two
 * entries: a non-null payload under "payload" and an int under "prevDestinationId". A missing or
 * null entry throws IllegalArgumentException instead of returning defaults.
 */
package com.brivirel.productive.ui.screens.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import navargs.NavArgsHelper

data class ChallengeFragmentArgs(
  val payload: ChallengePayload,
  val prevDestinationId: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChallengeFragmentArgs {
      with(bundle) {
        val _payload : ChallengePayload?
        if (NavArgsHelper.containsArgument(bundle, "bundle", ChallengeFragmentArgs::class.java, "payload")) {
          if (Parcelable::class.java.isAssignableFrom(ChallengePayload::class.java) ||
              Serializable::class.java.isAssignableFrom(ChallengePayload::class.java)) {
            // ChallengePayload is Parcelable, so this branch is taken. The untyped get is cast,
            // and a stored value of another type throws ClassCastException.
            _payload = get("payload") as ChallengePayload?
          } else {
            throw UnsupportedOperationException(ChallengePayload::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          // A key that is present but holds null is rejected here. After this check, _payload is
          // smart-cast to non-null for the constructor.
          if (_payload == null) {
            throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
        }

        val prevDestinationId : Int
        // getInt returns 0 for an absent key, so containsKey is needed to tell a missing id from a
        // real 0.
        if (containsKey("prevDestinationId")) {
          prevDestinationId = getInt("prevDestinationId")
        } else {
          throw IllegalArgumentException("Required argument \"prevDestinationId\" is missing and does not have an android:defaultValue")
        }

        return ChallengeFragmentArgs(_payload, prevDestinationId)
      }
    }
  }
}
