package app.di

import app.di2.asDefinition
import app.data.query.CategoryDao
import app.data.query.ChallengeDao
import app.data.query.HabitChangeHandler
import app.data.query.HabitDao
import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.data.query.HabitReminderDao
import app.data.query.InfoTextDao
import app.data.query.PopupDao
import app.data.query.PresetDao
import app.data.query.PresetSource
import app.data.query.ReminderDao
import app.data.query.ReminderDao2
import app.data.query.ReminderCountDao
import app.data.query.ScheduleUpdateDao
import app.data.query.StatsDao
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.ChallengeDefinitions
import app.di2.DetailsDefinitions
import app.di2.DiDefinitionsSet3
import app.di2.FactoryDefinitions1
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet5
import app.di2.HabitDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.KoinDefinitions
import app.di2.ProposalsDefinitions
import app.di2.ReminderDefinitions
import app.entity.factory.DefaultHabits
import app.userinfo.UserInfoDefaults
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.reminders.ChallengeRemindersItem
import datastore.read.ReadPreferences
import org.koin.core.module.Module
import privacy.settings.ui.CoreModuleDefinitions
import privacy.settings.ui.FeatureModuleDefinitions

/**
 * Split from DataModuleFunction: kind 4 (ChallengeRemindersItem.v, a member
 * the reminders item lacks) and the last kind (ReadPreferences and UserInfoDefaults, declared nowhere).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DataModuleFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds above 4 ignore the preferences and always return the empty defaults.
            4 -> (value as ChallengeRemindersItem).let { item -> item.v }
            else -> (value as ReadPreferences).let { UserInfoDefaults.EMPTY }
        }
}
