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
 * Split from KoinDefinitions: kind 2 (ContextWrapper, declared nowhere), 7 (PermissionRequester by another
 * version's constructor) and the else branch (a coroutine-context fold over obfuscated kotlinx
 * names); no module registers them. Lines kept as they were; left out of the build.
 */
class KoinDefinitionsOtherParts(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            2 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                return ContextWrapper(scope.get<Any?>(Context::class, null, null) as Context)
            }
            7 -> {
                val scope = first as org.koin.core.scope.Scope
                val parameters = second as org.koin.core.parameter.ParametersHolder
                return PermissionRequester(scope.get<Any?>(Fragment::class, null, null) as Fragment)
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
