/*
 * Describes the navigation action from a challenge invite to its promise screen. It packs a preset
 * id, a bet flag and an optional source string into a Bundle under the keys "presetId", "bet" and
 * "source".
 */
package com.brivirel.productive.ui.screens.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ActionChallengeInviteToChallengePromise(
    val presetId: ValidId,
    val bet: Boolean,
    val source: String?
) : NavDirections {
  override val actionId = R.id.actionChallengeInviteToChallengePromise
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable. If ValidId implements neither, every read of
      // arguments throws.
      if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putParcelable("presetId", this.presetId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putSerializable("presetId", this.presetId as Serializable)
      } else {
        throw UnsupportedOperationException(ValidId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      result.putBoolean("bet", this.bet)
      // A null source is stored as a null entry, so the key is still present in the Bundle.
      result.putString("source", this.source)
      return result
    }
}
