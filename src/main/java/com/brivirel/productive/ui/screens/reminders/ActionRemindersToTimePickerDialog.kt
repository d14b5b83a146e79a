/*
 * Navigation directions from the reminders screen to the time picker dialog. The one TimeModel
 * they carry is written into the argument Bundle under the key "data" whenever the arguments are
 * read.
 */
package com.brivirel.productive.ui.screens.reminders

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import java.io.Serializable

data class ActionRemindersToTimePickerDialog(
    val data: TimeModel
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.action_reminders_to_time_picker_dialog

    /**
     * A new Bundle is built on every read. The branch is chosen at runtime from TimeModel's class,
     * trying Parcelable before Serializable, and any other type throws. Because the check happens
     * at runtime, the cast in the branch that does not apply may be flagged as impossible, and the
     * annotation silences that warning.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TimeModel::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimeModel::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(TimeModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
