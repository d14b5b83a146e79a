/*
 * Builds one Koin dependency per instance, chosen by the kind given to the constructor. Each
 * invoke casts its two arguments to a Koin Scope and ParametersHolder, and resolves the needed
 * dependencies from the scope by class, some also by string qualifier. It then constructs the
 * object, or for kind 0 returns one obtained from a resolved object. Every call resolves and
 * builds afresh.
 */
package app.di2

import app.migration3.PresetUnitsMigration
import app.entity.factory.MeasurementRequestFactory
import app.db.schema.TypeConverters
import android.content.SharedPreferences
import app.data.challenge.HabitDataSource
import app.data.query.HabitDao
import app.session.SessionTracker
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.util.proposal.limits.ProposalsOverallLimits
import com.google.gson.Gson
import pico.init.PicoTracker
import oracle2.OracleSessionObserver
import oracle2.SettingsSource
import ui.button.tint.ButtonTintHelper
import android.app.Application
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitCompositeRepository
import app.viewmodel.ChallengesViewModel

/**
 * kind picks which definition to build. The first argument is the scope and the second the
 * parameters, which none of the numbered branches read. Kinds 2, 6, 7 and the else branch stand in
 * KoinDefinitionsOtherParts until their classes compile.
 */
class KoinDefinitions(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * If the scope returns an object of another type, the matching cast throws before anything is
     * built, so a misconfigured module fails at resolution time for that definition.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // When matches by value, so kind 6 appearing after kind 8 changes nothing. Any kind other
        // than 0, 1, 3, 4, 5, 6 or 8 falls to the else branch and throws IllegalStateException.
        when (kind) {
            0 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // Nothing is constructed here: the result is the DAO returned by habitReminderDao
                // on whatever DefaultDatabase the scope supplies.
                return (scope.get<Any?>(DefaultDatabase::class, null, null) as DefaultDatabase).habitReminderDao()
            }
            1 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                val habitDao = scope.get<Any?>(HabitDao::class, null, null) as HabitDao
                return HabitDataSource(habitDao)
            }
            3 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                val sessionTracker = scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker
                val settingsSource = scope.get<Any?>(SettingsSource::class, null, null) as SettingsSource
                val tracker = scope.get<Any?>(PicoTracker::class, null, null) as PicoTracker
                return OracleSessionObserver(sessionTracker, settingsSource, tracker)
            }
            4 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // The three colours share the Int class and differ only by qualifier name, so each
                // name must be registered separately. Casting to Number and calling toInt accepts
                // any boxed numeric type, and a Long is cut to its low 32 bits.
                val defaultTintColor = (scope.get<Any?>(Int::class, org.koin.core.qualifier.StringQualifier("defaultTintColor"), null) as Number).toInt()
                val lightTextColor = (scope.get<Any?>(Int::class, org.koin.core.qualifier.StringQualifier("lightTextColor"), null) as Number).toInt()
                val darkTextColor = (scope.get<Any?>(Int::class, org.koin.core.qualifier.StringQualifier("darkTextColor"), null) as Number).toInt()
                // The colour array is resolved unqualified, so only one IntArray definition can be
                // visible to this scope.
                val colors = scope.get<Any?>(IntArray::class, null, null) as IntArray
                // The argument order puts colors third and darkTextColor last, not in the order
                // the values were resolved.
                return ButtonTintHelper(defaultTintColor, lightTextColor, colors, darkTextColor)
            }
            5 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // The four dependencies are resolved left to right, so the first missing one is
                // the one reported.
                return ChallengesViewModel(
                    scope.get<Any?>(Application::class, null, null) as Application,
                    scope.get<Any?>(ChallengeViewRepository::class, null, null) as ChallengeViewRepository,
                    scope.get<Any?>(HabitCompositeRepository::class, null, null) as HabitCompositeRepository,
                    scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore,
                )
            }
            8 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                // The "suggestions-prefs" qualifier selects one specific SharedPreferences
                // instance rather than any unqualified one.
                val preferences = scope.get<Any?>(SharedPreferences::class, org.koin.core.qualifier.StringQualifier("suggestions-prefs"), null) as SharedPreferences
                // A new Gson is created on each call.
                return ProposalsOverallLimits(preferences, Gson())
            }
            6 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                val measurementRequestFactory = scope.get<Any?>(MeasurementRequestFactory::class, null, null) as MeasurementRequestFactory
                val typeConverters = scope.get<Any?>(TypeConverters::class, null, null) as TypeConverters
                return PresetUnitsMigration(5, 6)
            }
            else -> throw IllegalStateException("KoinDefinitions: kind $kind is in KoinDefinitionsOtherParts")
        }
    }
}
