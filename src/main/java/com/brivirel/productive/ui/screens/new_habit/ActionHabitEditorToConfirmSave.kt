/*
 * Describes the navigation from the habit editor to the save confirmation. It packs a
 * CompositeHabit and a destination id into a Bundle under the keys "habit" and "destinationId",
 * and the receiving screen must read them back under those same keys.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.data.model.CompositeHabit
import java.io.Serializable

data class ActionHabitEditorToConfirmSave(val habit: CompositeHabit, val destinationId : Int) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_habitEditor_to_confirmSave
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is preferred over Serializable, and the check runs on the declared class at
        // every read of arguments. If CompositeHabit implements neither, building the arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(CompositeHabit::class.java)) {
            result.putParcelable("habit", this.habit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CompositeHabit::class.java)) {
            result.putSerializable("habit", this.habit as Serializable)
        } else {
            throw UnsupportedOperationException(CompositeHabit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("destinationId", this.destinationId)
        return result
    }
}
