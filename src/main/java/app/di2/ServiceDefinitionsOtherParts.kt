package app.di2

import android.app.Application
import android.content.Context
import app.app.platforms.PlatformsSource
import app.data.challenge.HabitStatsCounter
import app.data.challenge.RecordRepository
import org.koin.core.qualifier.StringQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.analytics2.CompositeHabitWriter
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.StatusResolver
import app.paywall.PaywallLauncher
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.config.strings.PreferenceStore
import app.session.SessionTracker
import app.viewmodel.InfoTextViewModel
import app.viewmodel.MainViewModel
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Split from ServiceDefinitions: kind 1 (SegmentConfigHolder, left out with the platforms part;
 * PlatformsSource is declared nowhere), lines kept as they were. Left out of the build until it
 * compiles.
 */
class ServiceDefinitionsOtherParts(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return when (index) {
            1 -> {
                val source = scope.get<PlatformsSource>(PlatformsSource::class, null, null)
                // The qualifier picks the scope registered as platforms_io_scope; an unqualified
                // lookup would resolve a different CoroutineScope binding or none.
                val ioScope = scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("platforms_io_scope"), null)
                SegmentConfigHolder(source, ioScope)
            }
            else -> throw IllegalStateException("ServiceDefinitions: kind $index")
        }
    }
}
