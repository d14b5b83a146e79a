/*
 * Describes the navigation action from a challenge to an info text screen. It packs an id and an
 * info text type into a Bundle keyed "id" and "type". The destination reads these keys, and the
 * navigation graph resolves actionId.
 */
package com.brivirel.productive.ui.screens.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ActionChallengeToInfoText(
    val id: ValidId,
    val type: InfoTextType
) : NavDirections {
  override val actionId = R.id.actionChallengeToInfoText
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable wins over Serializable when ValidId implements both. Implementing neither fails
      // on each access of arguments.
      if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putParcelable("id", this.id as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
        result.putSerializable("id", this.id as Serializable)
      } else {
        throw UnsupportedOperationException(ValidId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // The type uses the same rule and the same failure as the id, so both values must be
      // packable for the Bundle to be built.
      if (Parcelable::class.java.isAssignableFrom(InfoTextType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InfoTextType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(InfoTextType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }
}
