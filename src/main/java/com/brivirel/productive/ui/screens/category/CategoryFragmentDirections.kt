package com.brivirel.productive.ui.screens.category

import androidx.navigation.NavDirections
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.ShowSection

/**
 * The actions that leave the category screen (Safe-Args style): to the habit editor with a
 * preset's payload, or to a preset's info text.
 */
class CategoryFragmentDirections private constructor() {
    companion object {
        fun actionCategoryToHabitEditor(payload: EditorPayload, showSection: ShowSection): NavDirections =
            ActionCategoryToHabitEditor(payload, showSection)

        fun actionCategoryToInfoText(id: ValidId, type: InfoTextType): NavDirections =
            ActionCategoryToInfoText(id, type)
    }
}
