/*
 * Describes the navigation action R.id.action_splash_to_days, which carries a RecordsForceOpen
 * choice (default NOTHING) and a date argument that is always null.
 */
package app.util4

import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.today.RecordsForceOpen

import java.io.Serializable

import org.threeten.bp.LocalDate

data class ActionSplashToDays(
    val recordsForceOpen: RecordsForceOpen = RecordsForceOpen.NOTHING
) : NavDirections {
    override val actionId: Int = R.id.action_splash_to_days

    /**
     * Builds a new Bundle each time the property is read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The date argument is always passed as null
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("date", null)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("date", null)
            }
            // Uses the same type check for RecordsForceOpen, so each cast runs only in the branch
            // where the class implements that interface; if it implements neither, the key is left
            // out.
            if (Parcelable::class.java.isAssignableFrom(RecordsForceOpen::class.java)) {
                val recordsForceOpen = this.recordsForceOpen
                result.putParcelable("recordsForceOpen", recordsForceOpen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecordsForceOpen::class.java)) {
                val recordsForceOpen = this.recordsForceOpen
                result.putSerializable("recordsForceOpen", recordsForceOpen as Serializable)
            }
            return result
        }

    /**
     * Shows date as null to match what the bundle holds.
     */
    override fun toString(): String =
        "ActionSplashToDays(date=null, recordsForceOpen=$recordsForceOpen)"
}
