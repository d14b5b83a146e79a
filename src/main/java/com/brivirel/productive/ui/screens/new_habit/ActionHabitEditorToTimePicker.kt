/*
 * Describes the navigation from the habit editor to the time picker, carrying one TimeModel under
 * the key "data" in a Bundle built fresh on each read of arguments.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import java.io.Serializable

data class ActionHabitEditorToTimePicker(val data : TimeModel) : NavDirections{
    override val actionId: Int get() {
        return R.id.action_habitEditor_to_timePicker
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Because data is passed to putParcelable with no cast, TimeModel is typed as Parcelable,
        // so this first branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(TimeModel::class.java)) {
            result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(TimeModel::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(TimeModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
