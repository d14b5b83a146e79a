/*
 * Describes the navigation action from a challenge to its completion award. It packs the preset id
 * and a day number into a fresh Bundle under the keys "presetId" and "day".
 */
package com.brivirel.productive.ui.screens.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ActionChallengeToChallengeCompletionAward(
    val presetId: ValidId,
    val day: Int
) : NavDirections {
  override val actionId = R.id.actionChallengeToChallengeCompletionAward
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The packing method is chosen from ValidId's class at runtime, with Parcelable tried first.
      // A class with neither interface makes the getter throw.
      if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putParcelable("presetId", this.presetId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putSerializable("presetId", this.presetId as Serializable)
      } else {
        throw UnsupportedOperationException(ValidId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // The day is stored unchanged, with no check on its range.
      result.putInt("day", this.day)
      return result
    }
}
