package app.di

// Left out (on compile-excludes.txt): the kinds of ModuleAndMapFunction whose classes are still out:
// kind 0 (DrawableResId.fromName, declared nowhere) and the kinds above 3 (app.common.HabitGoalPair,
// declared nowhere). The lines are kept exactly.

import app.common.HabitGoalPair
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.time_picker.ChallengeReminderTimeModel
import org.threeten.bp.LocalTime

class ModuleAndMapFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds other than 0 to 3 build a ChallengeReminderTimeModel. Type arguments are erased, so
     * only HabitGoalPair itself is checked at that cast.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as String).let { name -> DrawableResId.fromName(name) }
            else -> (value as HabitGoalPair<ValidId, LocalTime>).let { idWithDate ->
                ChallengeReminderTimeModel(
                    "a0",
                    idWithDate.first,
                    idWithDate.second,
                )
            }
        }
}
