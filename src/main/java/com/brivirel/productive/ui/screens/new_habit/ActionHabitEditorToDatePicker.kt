/*
 * Describes the navigation from the habit editor to the date picker, carrying one LocalDate under
 * the key "data".
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ActionHabitEditorToDatePicker(val data : LocalDate) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_habitEditor_to_datePicker
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // A new Bundle is built on each read of arguments. The branch depends only on which
        // interface LocalDate implements, so a class with neither makes this getter throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
