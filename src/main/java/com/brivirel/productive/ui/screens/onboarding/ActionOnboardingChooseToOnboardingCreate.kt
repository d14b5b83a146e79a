/*
 * Carries a chosen preset from the onboarding choose screen to the create-goal screen. It packs
 * presetId, title, drawableResId and goal into a new Bundle each time arguments is read.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionOnboardingChooseToOnboardingCreate(
    val presetId: ValidId,
    val title: String,
    val drawableResId: Int,
    val goal: Int,
) : NavDirections {
    override
    val actionId: Int get() = R.id.action_onboardingChooseFragment_to_onboardingCreateGoalFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored with
        // putParcelable. With neither, reading arguments throws before title, drawableResId or
        // goal are added.
        if (Parcelable::class.java.isAssignableFrom(ValidId::class.java)) {
            result.putParcelable("presetId", this.presetId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
            result.putSerializable("presetId", this.presetId as Serializable)
        } else {
            throw UnsupportedOperationException(ValidId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        result.putInt("drawableResId", this.drawableResId)
        result.putInt("goal", this.goal)
        return result
    }
}
