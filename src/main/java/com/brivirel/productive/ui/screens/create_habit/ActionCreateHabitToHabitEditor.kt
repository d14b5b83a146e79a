/*
 * Describes the navigation from the category list to the habit editor. It carries the payload,
 * list position, destination id and section to show as arguments of the actionHabitEditor action.
 */
package com.brivirel.productive.ui.screens.create_habit

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.ShowSection

data class ActionCreateHabitToHabitEditor(
    val payload: EditorPayload,
    val position: Int,
    val destinationId: Int = R.id.placeEditorFragment,
    val showSection: ShowSection
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionHabitEditor

    /**
     * A new Bundle is built from the current property values on every read. When no destinationId
     * is passed, it defaults to placeEditorFragment.
     */
    override val arguments: Bundle
        get() = bundleOf(
            "payload" to payload,
            "position" to position,
            "destinationId" to destinationId,
            "showSection" to showSection
        )
}
