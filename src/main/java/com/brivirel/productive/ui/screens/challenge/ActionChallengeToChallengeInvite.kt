/*
 * Describes the navigation action from a challenge to its invite screen. It packs the preset id
 * and a nullable source string into a new Bundle on every read of arguments.
 */
package com.brivirel.productive.ui.screens.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ActionChallengeToChallengeInvite(
    val presetId: ValidId,
    val source: String?
) : NavDirections {
  override val actionId = R.id.actionChallengeToChallengeInvite
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a ValidId implementing both is written as
      // Parcelable. One implementing neither throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putParcelable("presetId", this.presetId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putSerializable("presetId", this.presetId as Serializable)
      } else {
        throw UnsupportedOperationException(ValidId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // putString accepts null, so a missing source still leaves the "source" key present.
      result.putString("source", this.source)
      return result
    }
}
