package app.di

import app.di2.asDefinition
import app.common.HabitGoalPair
import app.di2.FeatureDefinitions
import app.di2.KoinDefinitions
import app.reminders2.ReminderSessionObserver
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.ui.screens.time_picker.ChallengeReminderTimeModel
import oracle2.OracleSessionObserver
import org.koin.core.module.Module
import org.threeten.bp.LocalTime

/** Runs one of several small mapping functions, selected by [kind]. */
class ModuleAndMapFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds other than 0 to 3 build a ChallengeReminderTimeModel. Type arguments are erased, so
     * only HabitGoalPair itself is checked at that cast.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as String).let { name -> DrawableResId.fromName(name) }
            1 -> (value as HabitRecordEntity).relativeId
            // Registers two singletons, then returns Unit so the branch still yields a value.
            2 -> (value as Module).let { module ->
                module.single<ReminderSessionObserver>(definition = FeatureDefinitions(2).asDefinition())
                module.single<OracleSessionObserver>(definition = KoinDefinitions(3).asDefinition())
                Unit
            }

            // Destructures the entry into key and value, so "a" mapped to "1" becomes "a=1".
            3 -> (value as Map.Entry<String, String>).let { (key, entryValue) ->
                "$key=$entryValue"
            }

            else -> (value as HabitGoalPair<ValidId, LocalTime>).let { idWithDate ->
                ChallengeReminderTimeModel(
                    "a0",
                    idWithDate.first,
                    idWithDate.second,
                )
            }
        }
}
