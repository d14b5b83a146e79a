package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeHolderX
import com.dormevan.oracle.OracleApi
import app.paywall.PaywallLauncher
import app.proposal.ResourceProvider
import app.schedule.ui.OnboardingStore
import app.util.SequenceCounter
import app.viewmodel.HabitsRemindersViewModel

/**
 * Definition bodies for the dependency container; [index] selects which one this instance builds.
 */
class ServiceDefinitions2(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {

    /**
     * Each dependency is looked up by class with no qualifier and cast to the constructor's type,
     * so a binding of another type fails here with a ClassCastException.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        // Kind 1 and the else branch (DateTitleViewModel, any index other than 0 to 3) stand in
        // ServiceDefinitions2OtherParts until their classes compile; until then they throw.
        return when (index) {
            0 -> SequenceCounter()
            2 -> ResourceProvider(scope.get<Any?>(Context::class, null, null) as Context)
            3 -> HabitsRemindersViewModel(
                scope.get<Any?>(Application::class, null, null) as Application,
                scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore,
                scope.get<Any?>(OnboardingStore::class, null, null) as OnboardingStore,
                scope.get<Any?>(ChallengeHolderX::class, null, null) as ChallengeHolderX,
                scope.get<Any?>(PaywallLauncher::class, null, null) as PaywallLauncher,
                scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter,
                scope.get<Any?>(OracleApi::class, null, null) as OracleApi
            )
            else -> throw IllegalStateException("ServiceDefinitions2: kind $index is in ServiceDefinitions2OtherParts")
        }
    }
}
