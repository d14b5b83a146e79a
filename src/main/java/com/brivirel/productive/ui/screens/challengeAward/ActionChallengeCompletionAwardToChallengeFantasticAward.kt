/*
 * Describes the navigation from the completion-award screen to the fantastic-award screen. The
 * navigation library reads actionId to pick the destination and reads arguments to get a Bundle
 * holding presetId under the key "presetId".
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ActionChallengeCompletionAwardToChallengeFantasticAward(
  val presetId : ValidId
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_challengeCompletionAwardFragment_to_challengeFantasticAward

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Checks at runtime whether ValidId is Parcelable, then Serializable, to pick the Bundle
      // method. If it is neither, reading arguments throws, so navigating with this action fails.
      if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putParcelable("presetId", this.presetId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putSerializable("presetId", this.presetId as Serializable)
      } else {
        throw UnsupportedOperationException(ValidId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
