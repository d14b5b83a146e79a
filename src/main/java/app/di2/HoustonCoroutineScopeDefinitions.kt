package app.di2

import app.proposal.HoustonCoroutineScope
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Koin definition of the proposals' serial scope: kind 4 builds [HoustonCoroutineScope] with the
 * database-updated watcher ("KOIN_DB_UPDATED_WATCHER") as its enabled flag.
 */
class HoustonCoroutineScopeDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> HoustonCoroutineScope(
            scope.get<SessionTracker>(),
            scope.get<ProposalsController>(),
            scope.get<MutableStateFlow<Boolean>>(StringQualifier("KOIN_DB_UPDATED_WATCHER")),
            scope.get<SegmentConfigHolder>(),
            scope.get<OnboardingStore>(),
        )
        else -> throw IllegalStateException("HoustonCoroutineScopeDefinitions: no definition of kind $kind")
    }
}
