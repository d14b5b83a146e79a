/*
 * Describes the navigation action from the onboarding building screen to the days screen. actionId
 * names the action, and arguments builds a new Bundle on every read that holds the date key and
 * the chosen recordsForceOpen value.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import java.io.Serializable
import androidx.navigation.NavDirections
import org.threeten.bp.LocalDate

/**
 * recordsForceOpen defaults to NOTHING, so callers can create this action with no arguments at
 * all.
 */
data class ActionOnboardingBuildingToDays(
    val recordsForceOpen: RecordsForceOpen = RecordsForceOpen.NOTHING
) :
    NavDirections {
    override val actionId: Int get() = R.id.action_onboardingBuildingFragment_to_daysFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The put method is chosen at runtime from the class of LocalDate. If LocalDate were
        // neither Parcelable nor Serializable, the date key would be left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("date", null as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("date", null as Serializable?)
        }
        // When RecordsForceOpen is neither Parcelable nor Serializable, the key is silently left
        // out instead of an exception being thrown.
        if (Parcelable::class.java.isAssignableFrom(RecordsForceOpen::class.java)) {
            result.putParcelable("recordsForceOpen", this.recordsForceOpen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecordsForceOpen::class.java)) {
            result.putSerializable("recordsForceOpen", this.recordsForceOpen as Serializable)
        }
        return result
    }

    // The date argument is always passed as null
    override fun toString(): String =
        "ActionOnboardingBuildingToDays(date=null, recordsForceOpen=" + recordsForceOpen + ")"
}
