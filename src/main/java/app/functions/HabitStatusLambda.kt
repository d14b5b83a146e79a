/*
 * Function object whose caseIndex picks among a Status-to-ordinal mapping, a
 * CompositeHabit-to-habit projection, a Koin module body registering ApiClient, DateLabelFormatter
 * and IdSequence in the root scope with null qualifiers, and a Proposal type test.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import app.di2.ContextDefinitions
import app.di2.CoreDefinitions2
import app.help.screen.ProposalKoinDefinition
import app.util.IdSequence
import app.habits.dates.ApiClient
import app.habits.dates.DateLabelFormatter
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion
import com.brivirel.productive.util.proposal.proposals.Proposal
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

class HabitStatusLambda(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as Status
                HabitActionReceiver.DEFAULT_ID
                // ordinal follows the declaration order of Status, so reordering its constants
                // changes the number returned for each status.
                return it.ordinal
            }
            1 -> {
                val it = p1 as CompositeHabit
                return it.habit
            }
            2 -> {
                // Branch 2: ApiClient and DateLabelFormatter are factory entries wrapped in
                // FactoryInstanceFactory. IdSequence alone uses the singleton kind with the
                // SingleInstanceFactory wrapper.
                val `$this$module` = p1 as Module
                // CoreDefinitions2(0) runs on each ApiClient lookup and gives a new instance every
                // time.
                val definition = CoreDefinitions2(0)
                val factory = Kind.Factory
                val qualifier = ScopeRegistry.rootScopeQualifier

                val instanceFactory = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ApiClient::class,
                        null,
                        definition,
                        factory
                    )
                )
                // It is indexed with a null qualifier, so the ApiClient class alone, in the root
                // scope, keys this entry.
                `$this$module`.indexPrimaryType(instanceFactory)

                val definition2 = ContextDefinitions(0)

                val instanceFactory2 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        DateLabelFormatter::class,
                        null,
                        definition2,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory2)

                val definition3 = ProposalKoinDefinition(1, 0.toByte())
                // With the singleton kind, Koin runs ProposalKoinDefinition(1, 0) on the first
                // IdSequence lookup and returns that same instance afterwards.
                val factory3 = Kind.Singleton

                val instanceFactory3 = BeanDefinition(
                    qualifier,
                    IdSequence::class,
                    null,
                    definition3,
                    factory3
                )
                // The singleton kind is paired with SingleInstanceFactory; a
                // FactoryInstanceFactory here would build a new IdSequence on every lookup
                // whatever the kind.
                `$this$module`.indexPrimaryType(SingleInstanceFactory(instanceFactory3))
                return Unit
            }
            else -> {
                val it = p1 as Proposal
                // Else branch requires a Proposal. Any other argument fails the cast. ChallengeFragment's
                // proposals filter: only missed challenge suggestions pass.
                return it is MissedChallengeSuggestion
            }
        }
    }
}
