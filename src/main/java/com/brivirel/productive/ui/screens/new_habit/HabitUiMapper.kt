package com.brivirel.productive.ui.screens.new_habit

import android.view.View
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.databinding.FragmentHabitUnitsGoalBinding

/**
 * Function object selected by [type]: 0 binds a view to [HabitUnitsGoalFragment]'s
 * [FragmentHabitUnitsGoalBinding], any other value maps a [ChallengeReminderType] to its label.
 */
class HabitUiMapper(val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> FragmentHabitUnitsGoalBinding.bind(p1 as View)
            else -> {
                // Any non-zero type expects a ChallengeReminderType; a null or wrong argument
                // fails the cast.
                val value = p1 as ChallengeReminderType
                // There is no else branch, so a new enum value won't compile without a label.
                when (value) {
                    ChallengeReminderType.MORNING -> "Local Challenge M RMDR"
                    ChallengeReminderType.EVENING -> "Local Challenge E RMDR"
                }
            }
        }
    }
}
