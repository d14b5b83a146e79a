/*
 * A function object that picks one mapping by the integer kind fixed at construction. Kind 0 turns
 * a string into a NonEmptyString through NonEmptyString.of. Kind 1 reads the v of a ValidId. Kind
 * 2 registers factory definitions, mostly DAOs plus a share-image saver, into a Koin Module. Kind
 * 3 reports whether a composite habit's preset id is in DefaultHabits.PINNED_IDS. Any other kind
 * throws IllegalStateException. The caller must pass the type its kind expects, since each branch
 * uses an unchecked cast and a mismatch fails with ClassCastException.
 */
package app.di

import app.sharing.ShareImageSaver
import app.di2.asDefinition
import app.data.query.CategoryDao
import app.data.query.ChallengeDao
import app.data.query.HabitChangeHandler
import app.data.query.HabitReminderDao
import app.data.query.ReminderCountDao
import app.di2.FactoryDefinitions1
import app.di2.KoinDefinitions
import privacy.settings.ui.CoreModuleDefinitions
import privacy.settings.ui.FeatureModuleDefinitions
import app.data.query.HabitDao
import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.data.query.InfoTextDao
import app.data.query.PopupDao
import app.data.query.PresetDao
import app.data.query.PresetSource
import app.data.query.ReminderDao
import app.data.query.ReminderDao2
import app.data.query.ScheduleUpdateDao
import app.data.query.StatsDao
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.ChallengeDefinitions
import app.di2.DetailsDefinitions
import app.di2.DiDefinitionsSet3
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet5
import app.di2.HabitDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.ProposalsDefinitions
import app.di2.ReminderDefinitions
import app.entity.factory.DefaultHabits
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import org.koin.core.module.Module

/** Runs one of several small mapping functions, selected by [kind]. */
class DataModuleFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * The result comes back as Any?, so the caller casts it to the type its kind produces.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as String).let { string -> NonEmptyString.of(string) }
            // The lambda parameter is declared as NonNullId while the cast is to ValidId, so v is
            // read through the NonNullId type.
            1 -> (value as ValidId).let { id: NonNullId -> id.v }
            // Each factory registration makes Koin build a new instance on every get, and the
            // definition runs only at that point, not while the module is being set up.
            2 -> (value as Module).let { module ->
                module.factory<HabitChangeHandler>(definition = CoreModuleDefinitions(1).asDefinition())
                module.factory<CategoryDao>(definition = FeatureModuleDefinitions(1).asDefinition())
                module.factory<ReminderDao2>(definition = HabitsAndPermissionsDefinitions(0).asDefinition())
                module.factory<HabitDao>(definition = ProposalsDefinitions(0).asDefinition())
                module.factory<HabitReminderDao>(definition = KoinDefinitions(0).asDefinition())
                module.factory<PresetDao>(definition = ChallengeDefinitions(0).asDefinition())
                // The award card's saver (ChallengeDefinitions 3), which no module registered.
                module.factory<ShareImageSaver>(definition = ChallengeDefinitions(3).asDefinition())
                module.factory<HabitRecordDao2>(definition = HabitDefinitions(0).asDefinition())
                module.factory<HabitRecordDao>(definition = ReminderDefinitions(0).asDefinition())
                module.factory<ReminderDao>(definition = DetailsDefinitions(0, 0).asDefinition())
                module.factory<ReminderCountDao>(definition = FactoryDefinitions1(0).asDefinition())
                module.factory<ScheduleUpdateDao>(definition = DiDefinitionsSet3(0).asDefinition())
                module.factory<StatsDao>(definition = DiDefinitionsSet4(0).asDefinition())
                module.factory<PresetSource>(definition = DiDefinitionsSet5(0).asDefinition())
                module.factory<PopupDao>(definition = ChallengeAndLimitsDefinitions(0).asDefinition())
                // These two lambdas resolve DefaultDatabase from the same container each time they
                // run, so a DefaultDatabase definition must be resolvable before anyone requests a
                // ChallengeDao or an InfoTextDao.
                module.factory<ChallengeDao> { get<DefaultDatabase>().challengeDao() }
                module.factory<InfoTextDao> { get<DefaultDatabase>().infoTextDao() }
                // Unit is returned on purpose, so that kind 2 yields Unit rather than the value of
                // the last factory call.
                Unit
            }

            // The check tests the raw v of the preset id against the pinned set, so a habit whose
            // preset id is outside that set gives false.
            3 -> (value as CompositeHabit).let { item ->
                item.habit.presetId.v in DefaultHabits.PINNED_IDS
            }

            // Kind 4 and the last kind stand in DataModuleFunctionOtherParts.
            else -> throw IllegalStateException("DataModuleFunction: unknown kind $kind")
        }
}
