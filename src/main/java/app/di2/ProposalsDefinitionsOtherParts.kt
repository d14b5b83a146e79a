package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.bootstrap.ProviderHolder
import app.bootstrap.ServiceSupplier
import app.productive.concierge.Preferences
import app.data.challenge.ChallengeHolder
import app.data.query.ReminderDao
import app.db.schema.TypeConverters
import app.database.migrations.MultiStepMigration
import app.entity.factory.CategoryEntityFactory
import app.di2.EventForwarder
import app.permission.NotificationsStatus
import app.proposal.ProposalsController
import app.ui.model.AnalyticsTracker
import app.util.limits.ProposalLimitTracker
import app.viewmodel.ProposalDetailsViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.util.proposal.proposals.Proposal
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import pico.init.PicoTracker
import java.util.SortedSet

/**
 * Koin definitions; [i] selects which one is built.
 */
/**
 * Split from ProposalsDefinitions: kind 2 (the bootstrap ServiceSupplier: left out with the platforms part, Platforms.ServiceSlot and PicoCallback missing).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class ProposalsDefinitionsOtherParts(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * Any index above 6 builds ProposalsController. Its unqualified gets are typed by the
     * constructor, so each type needs exactly one unqualified binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (i) {
            2 -> {
                // The tracker is resolved before the supplier is built so that PicoCallback can
                // wrap it.
                val picoTracker = scope.get<PicoTracker>()
                ProviderHolder.lazy.get(
                    ServiceSupplier(
                        Platforms.ServiceSlot(),
                        scope.get<Context>(),
                        scope.get<Preferences>(),
                        scope.get<AnalyticsTracker>(),
                        scope.get<EventForwarder>(),
                        PicoCallback(picoTracker, 0)
                    )
                )
            }
            else -> throw IllegalStateException("ProposalsDefinitions: unknown kind $i")
        }
    }
}
