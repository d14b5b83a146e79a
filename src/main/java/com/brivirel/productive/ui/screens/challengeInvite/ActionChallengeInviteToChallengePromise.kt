/*
 * Describes the navigation from the challenge invite screen to the promise screen. It carries the
 * action id and a Bundle holding presetId, bet and source, under the same keys that
 * ChallengePromiseFragmentArgs.fromBundle reads back.
 */
package com.brivirel.productive.ui.screens.challengeInvite

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class ActionChallengeInviteToChallengePromise(
    val presetId: ValidId,
    val bet: Boolean,
    val source: String?,
) : NavDirections {
    override val actionId: Int = R.id.actionChallengeInviteToChallengePromise
    override val arguments: Bundle
        get() = Bundle().apply {
            // The type check runs on every read of arguments. presetId goes in as Parcelable when
            // ValidId allows it, else as Serializable, and otherwise the read throws.
            if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
                putParcelable("presetId", presetId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
                putSerializable("presetId", presetId as Serializable)
            } else {
                throw UnsupportedOperationException(ValidId::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            putBoolean("bet", bet)
            putString("source", source)
        }
}
