/*
 * Describes the navigation from the habit editor to the resource picker dialog. It carries the
 * kind of resource to pick, the currently selected resource id and the current color.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import java.io.Serializable

data class ActionHabitEditorToIconPicker(val type: ResourcePickerType,
                                         val selectedResId: Int,
                                         val currentColor: Int) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_habitEditor_to_iconPicker
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The picker type is stored as Parcelable or Serializable depending on its class, and
        // building the arguments throws if ResourcePickerType is neither.
        if (Parcelable::class.java.isAssignableFrom(ResourcePickerType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResourcePickerType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ResourcePickerType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These keys match the fields that ResourcePickerFragment reads from its args and passes,
        // in the order type, selectedResId, currentColor, to its view model.
        result.putInt("selectedResId", this.selectedResId)
        result.putInt("currentColor", this.currentColor)
        return result
    }
}
