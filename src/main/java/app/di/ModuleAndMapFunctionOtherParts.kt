package app.di

// Left out (on compile-excludes.txt): the kinds of ModuleAndMapFunction whose classes are still out:
// kind 0 (DrawableResId.fromName, declared nowhere) and the kinds above 3 (app.common.HabitGoalPair,
// declared nowhere), and kind 2's two singles, whose definitions (FeatureDefinitions 2,
// KoinDefinitions 3) are still left out in other parts. The lines are kept exactly.

import app.di2.asDefinition
import app.common.HabitGoalPair
import app.di2.FeatureDefinitions
import app.di2.KoinDefinitions
import app.reminders2.ReminderSessionObserver
import oracle2.OracleSessionObserver
import org.koin.core.module.Module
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
            2 -> (value as Module).let { module ->
                module.single<ReminderSessionObserver>(definition = FeatureDefinitions(2).asDefinition())
                module.single<OracleSessionObserver>(definition = KoinDefinitions(3).asDefinition())
                Unit
            }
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
