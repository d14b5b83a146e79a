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
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                // Returns the DAO taken from the resolved DefaultDatabase, not the database
                // itself.
                return (scope.a(null, DefaultDatabase::class, null) as DefaultDatabase).dao()
            }
            1 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                val habitDao = scope.a(null, HabitDao::class, null) as HabitDao
                return HabitDataSource(habitDao)
            }
            2 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                return ContextWrapper(scope.a(null, Context::class, null) as Context)
            }
            3 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                val sessionTracker = scope.a(null, SessionTracker::class, null) as SessionTracker
                val settingsSource = scope.a(null, SettingsSource::class, null) as SettingsSource
                val eventHandler = scope.a(null, EventHandler::class, null) as EventHandler
                return OracleSessionObserver(sessionTracker, settingsSource, eventHandler)
            }
            4 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                // The three Int values have the same type, so the named qualifiers are what keep
                // them apart.
                val defaultTintColor = (scope.a(null, Int::class, mi.b_2("defaultTintColor")) as Number).toInt()
                val lightTextColor = (scope.a(null, Int::class, mi.b_2("lightTextColor")) as Number).toInt()
                val darkTextColor = (scope.a(null, Int::class, mi.b_2("darkTextColor")) as Number).toInt()
                val colors = scope.a(null, IntArray::class, null) as IntArray
                // Argument order differs from resolution order: colors comes before darkTextColor.
                return ButtonTintHelper(defaultTintColor, lightTextColor, colors, darkTextColor)
            }
            5 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                return ChallengesViewModel(
                    scope.a(null, Application::class, null) as Application,
                    scope.a(null, ChallengeViewRepository::class, null) as ChallengeViewRepository,
                    scope.a(null, HabitCompositeRepository::class, null) as HabitCompositeRepository,
                    scope.a(null, PreferenceStore::class, null) as PreferenceStore,
                )
            }
            6 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                val measurementRequestFactory = scope.a(null, MeasurementRequestFactory::class, null) as MeasurementRequestFactory
                val typeConverters = scope.a(null, TypeConverters::class, null) as TypeConverters
                // Versions are fixed here: this migration always goes from 5 to 6.
                return PresetUnitsMigration(5, 6)
            }
            7 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                return PermissionRequester(scope.a(null, Fragment::class, null) as Fragment)
            }
            8 -> {
                val scope = first as oi.a_2
                val parameters = second as li.a_2
                // Uses the SharedPreferences registered under the "suggestions-prefs" qualifier,
                // not the default one.
                val preferences = scope.a(null, SharedPreferences::class, mi.b_2("suggestions-prefs")) as SharedPreferences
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
