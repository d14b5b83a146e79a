package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.config.strings.PreferenceStore
import app.context.ContextWrapper
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.HabitDataSource
import app.data.query.HabitDao
import app.db.schema.TypeConverters
import app.entity.factory.MeasurementRequestFactory
import app.migration3.PresetUnitsMigration
import app.permission.PermissionRequester
import app.session.SessionTracker
import app.viewmodel.ChallengesViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.util.proposal.limits.ProposalsOverallLimits
import events.EventHandler
import kh.F0_2
import me.i_2
import oracle2.OracleSessionObserver
import oracle2.SettingsSource
import ui.button.tint.ButtonTintHelper

/**
 * kind picks which definition to build. The first argument is the scope and the second the
 * parameters, which none of the numbered branches read.
 */
class KoinDefinitions(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // Returns the DAO taken from the resolved DefaultDatabase, not the database
                // itself.
                return (scope.get<Any?>(DefaultDatabase::class, null, null) as DefaultDatabase).habitReminderDao()
            }
            1 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                val habitDao = scope.get<Any?>(HabitDao::class, null, null) as HabitDao
                return HabitDataSource(habitDao)
            }
            2 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                return ContextWrapper(scope.get<Any?>(Context::class, null, null) as Context)
            }
            3 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                val sessionTracker = scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker
                val settingsSource = scope.get<Any?>(SettingsSource::class, null, null) as SettingsSource
                val eventHandler = scope.get<Any?>(EventHandler::class, null, null) as EventHandler
                return OracleSessionObserver(sessionTracker, settingsSource, eventHandler)
            }
            4 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // The three Int values have the same type, so the named qualifiers are what keep
                // them apart.
                val defaultTintColor = (scope.get<Any?>(Int::class, org.koin.core.qualifier.StringQualifier("defaultTintColor"), null) as Number).toInt()
                val lightTextColor = (scope.get<Any?>(Int::class, org.koin.core.qualifier.StringQualifier("lightTextColor"), null) as Number).toInt()
                val darkTextColor = (scope.get<Any?>(Int::class, org.koin.core.qualifier.StringQualifier("darkTextColor"), null) as Number).toInt()
                val colors = scope.get<Any?>(IntArray::class, null, null) as IntArray
                // Argument order differs from resolution order: colors comes before darkTextColor.
                return ButtonTintHelper(defaultTintColor, lightTextColor, colors, darkTextColor)
            }
            5 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                return ChallengesViewModel(
                    scope.get<Any?>(Application::class, null, null) as Application,
                    scope.get<Any?>(ChallengeViewRepository::class, null, null) as ChallengeViewRepository,
                    scope.get<Any?>(HabitCompositeRepository::class, null, null) as HabitCompositeRepository,
                    scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore,
                )
            }
            6 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                val measurementRequestFactory = scope.get<Any?>(MeasurementRequestFactory::class, null, null) as MeasurementRequestFactory
                val typeConverters = scope.get<Any?>(TypeConverters::class, null, null) as TypeConverters
                // Versions are fixed here: this migration always goes from 5 to 6.
                return PresetUnitsMigration(5, 6)
            }
            7 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                return PermissionRequester(scope.get<Any?>(Fragment::class, null, null) as Fragment)
            }
            8 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // Uses the SharedPreferences registered under the "suggestions-prefs" qualifier,
                // not the default one.
                val preferences = scope.get<Any?>(SharedPreferences::class, org.koin.core.qualifier.StringQualifier("suggestions-prefs"), null) as SharedPreferences
                // A new i_2 is created on each call.
                return ProposalsOverallLimits(preferences, i_2())
            }
            else -> {
                // Returns first when it is non-null. Otherwise it returns second if second is an
                // F0_2, else null.
                val found = first as F0_2?
                val element = second as Ff.h_2.a_2?
                return found ?: (element as? F0_2)
            }
        }
    }
}
