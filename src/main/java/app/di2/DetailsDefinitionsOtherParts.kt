package app.di2

import android.app.Application
import androidx.compose.runtime.Composer
import app.config.strings.AppPreferences
import app.config.strings.PreferenceStore
import app.data.query.ReminderDao
import app.data.challenge.HabitCompositeRepository
import app.data.repository.ReminderRepository
import app.data.repository.StatsRepository
import app.data.repository.StreakRepository
import app.db.migrations.ChallengeSeedMigration
import app.db.schema.TypeConverters
import app.entity.factory.ChallengePresetFactory
import app.entity.factory.ChallengeReminderFactory
import app.entity.factory.ChallengeTemplateFactory
import app.events.EventLogger
import app.features.FeatureFlags
import app.remote.RemoteSettings
import app.settings.DetailsSettingsSource
import app.settings.ReminderSettingsSource
import app.settings.SortSettingsSource
import app.subshook.ReminderSubsHook
import app.ui.common.CommonComposables
import app.ui.compose.ComposeFlags
import app.usecase.RecordsInteractor
import app.usecase.RemindersInteractor
import app.viewmodel.HabitDetailsViewModel
import app.viewmodel.ResourcePickerViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import com.brivirel.productive.util.proposal.limits.SessionLimitStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Definition bodies and a composable restart body, chosen by [variant]. */
/**
 * Split from DetailsDefinitions: kinds 2 (FeatureFlags) and 3 (SortSettingsSource), declared nowhere; 6 (ChallengeSeedMigration, left out with its entity factories); 7 (a Compose restart body over CommonComposables, declared nowhere).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DetailsDefinitionsOtherParts(@JvmField val variant: Int, marker: Byte) : (Any?, Any?) -> Any? {

    // Always selects the composable restart body, whatever the argument.
    constructor(ignored: Int) : this(7, 0)

    /**
     * Casts happen per branch because variant 7 receives a Composer instead of a Scope. The
     * constructor's marker argument is never read.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any variant outside 0..7 falls to the else branch and builds a SessionLimitStore; no
        // variant value is rejected.
        when (variant) {
            2 -> {
                val scope = first as Scope
                val remoteSettings = scope.get<RemoteSettings>()
                return FeatureFlags(remoteSettings)
            }
            3 -> {
                val scope = first as Scope
                val preferenceStore = scope.get<PreferenceStore>()
                return SortSettingsSource(preferenceStore)
            }
            6 -> {
                val scope = first as Scope
                val presetFactory = scope.get<ChallengePresetFactory>()
                val reminderFactory = scope.get<ChallengeReminderFactory>()
                val templateFactory = scope.get<ChallengeTemplateFactory>()
                val typeConverters = scope.get<TypeConverters>()
                return ChallengeSeedMigration(presetFactory, reminderFactory, templateFactory, typeConverters)
            }
            // The second argument is ignored here.
            7 -> {
                val composer = first as Composer
                CommonComposables.content(composer, ComposeFlags.changedFlags(1))
                // The function type requires a return value, so this branch returns Unit after
                // calling content.
                return Unit
            }
            else -> throw IllegalStateException("DetailsDefinitions: unknown kind $variant")
        }
    }
}
