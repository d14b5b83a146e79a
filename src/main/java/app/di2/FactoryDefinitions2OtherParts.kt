package app.di2

import android.content.Context
import app.data.challenge.PresetHolder
import app.habit.schedule.HabitVersionScheduler
import app.migration3.ChallengeSeedMigration
import app.oracle.OracleEndpointProvider
import app.productive.concierge.Preferences
import app.schedule.ui.ScheduleContextHolder
import app.support5.SettingsFetcher
import app.support5.SettingsValueFetcher
import app.support5.SupportConfigFetcher
import app.support5.SupportInitializer
import app.support5.SupportModule
import app.support5.UserInfoFetcher
import app.ui.model.AnalyticsTracker
import app.viewmodel.HabitViewModel
import com.brivirel.productive.data.model.ValidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pico.init.PicoTracker

/**
 * Split from FactoryDefinitions2: kinds 1 (PresetHolder, declared nowhere), 2 (the support module: SupportModule and PlatformsSlot declared nowhere, app/support5 left out), 3 (ScheduleContextHolder, declared nowhere), 5 (ChallengeCompletionAwardViewModel, left out in the challenges part).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FactoryDefinitions2OtherParts(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Every dependency is looked up through scope at call time, so the result reflects whatever
     * that scope has registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        1 -> run {
            PresetHolder(
                presetDao = scope.get(),
            )
        }
        // All lookups below run before holder.get. A missing definition therefore fails here, and
        // the holder is never reached.
        2 -> run {
            val holder = SupportModule.holder
            // A new PlatformsSlot is created on every call to this definition.
            val platforms = PlatformsSlot()
            val context: Context = scope.get()
            val preferences: Preferences = scope.get()
            // The four fetchers built below share this one endpoint instance, and each gets null
            // as its second argument.
            val oracleEndpoint: OracleEndpointProvider = scope.get()
            val analyticsTracker: AnalyticsTracker = scope.get()
            val segment: PicoTracker = scope.get()
            holder.get(
                SupportInitializer(
                    platforms = platforms,
                    context = context,
                    preferences = preferences,
                    userInfoFetcher = UserInfoFetcher(oracleEndpoint, null),
                    settingsFetcher = SettingsFetcher(oracleEndpoint, null),
                    analyticsTracker = analyticsTracker,
                    segment = segment,
                    supportConfigFetcher = SupportConfigFetcher(oracleEndpoint, null),
                    settingsValueFetcher = SettingsValueFetcher(oracleEndpoint, null),
                ),
            )
        }
        3 -> run {
            ScheduleContextHolder(
                context = scope.get(),
            )
        }
        else -> throw IllegalStateException("FactoryDefinitions2OtherParts: kind $index is built in FactoryDefinitions2")
    }
}
