/*
 * Provides a third group of Koin definitions selected by the constructor index. Each call resolves
 * dependencies from the scope and returns the built object as Any. The proposals controller, the
 * default result, combines a qualified set of ranked proposals and a qualified show-limit tracker
 * with unqualified dependencies. The details view model additionally takes a Proposal supplied by
 * the caller.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import android.content.Context
import app.data.challenge.ChallengeHolder
import app.data.query.ReminderCountDao
import app.permission.NotificationsStatus
import app.proposal.ProposalsController
import app.util.limits.ProposalLimitTracker
import com.brivirel.productive.data.db.DefaultDatabase
import android.app.Application
import app.analytics2.CompositeHabitWriter
import app.viewmodel.ProposalDetailsViewModel
import com.brivirel.productive.util.proposal.proposals.Proposal
import app.database.migrations.MultiStepMigration
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import java.util.SortedSet
import proposal.ranking.RankedProposal

/**
 * Koin definitions; [i] selects which one is built.
 */
class ProposalsDefinitions(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * Kind 2 stands in ProposalsDefinitionsOtherParts and throws here; any index above 6
     * builds ProposalsController. Its unqualified gets are typed by the
     * constructor, so each type needs exactly one unqualified binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Every index outside 0–6 builds the controller, negative ones included. Branch order does
        // not matter because when matches by value.
        return when (i) {
            0 -> (scope.get<DefaultDatabase>()).habitDao()
            1 -> ChallengeHolder(scope.get<ReminderCountDao>())
            6 -> NotificationsStatus(
                scope.get<Context>()
            )
            4 -> {
                // The caller must pass a Proposal as the first parameter when requesting this view
                // model, and resolution fails without one. The controller it receives is resolved
                // by type, so it is whatever ProposalsController the scope binds.
                val proposal = params.elementAt<Proposal>(0, Proposal::class)
                ProposalDetailsViewModel(
                    scope.get<Application>(),
                    scope.get<ProposalsController>(),
                    scope.get<CompositeHabitWriter>(),
                    proposal
                )
            }
            // The migration helper takes the entity factory and the type converters by type, so
            // each needs a single unqualified binding.
            5 -> MultiStepMigration(
                scope.get<CategoryEntityFactory>(),
                scope.get<TypeConverters>()
            )
            2 -> throw IllegalStateException("ProposalsDefinitions: kind $i stands in ProposalsDefinitionsOtherParts")
            // Returns a color as a boxed ARGB Int via Context.getColor, which throws
            // Resources.NotFoundException for an unknown id.
            3 -> scope.androidContext().getColor(2131100505)
            else -> ProposalsController(
                scope.get<SortedSet<RankedProposal<*, *>>>(StringQualifier("KOIN_PROPOSALS")),
                scope.get(),
                scope.get<ProposalLimitTracker>(StringQualifier("KOIN_SHOW_LIMITS")),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }
}
