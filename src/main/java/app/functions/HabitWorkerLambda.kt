/*
 * Function object whose caseIndex picks among building WorkManager input for a habit status
 * change, wrapping a habit's versions into an optional ChangeResult, two Koin module bodies, and
 * two field lookups. Branch 2 indexes ApiClient, DateLabelFormatter and IdSequence in the root
 * scope as HabitStatusLambda does, but with different definition objects. Branch 3 feeds raw
 * String BeanDefinitions through ModuleRegistrar in a fixed chain.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import app.di2.ContextDefinitions
import app.di2.CoreDefinitions2
import app.di2.ModuleRegistrar
import app.di2.ServiceDefinitions2
import app.di2.ViewModelDefinitions
import billing.DefinitionDispatcher
import app.help.screen.ProposalKoinDefinition
import app.util.IdSequence
import app.habits.dates.ApiClient
import app.habits.dates.DateLabelFormatter
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.PresetWithUnits
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import app.data.habit.ChangeResult
import arrow.core.None
import arrow.core.Some
import logging.AppLogger

class HabitWorkerLambda(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Expects a Pair of numbers: the first is the habit id, converted to Long, and the
                // second is the new status, converted to Int.
                val pair = p1 as Pair<*, *>
                HabitActionReceiver.DEFAULT_ID
                val longValue = (pair.first as Number).toLong()
                val intValue = (pair.second as Number).toInt()
                val logger = AppLogger.instance
                logger.tag("HabitReminders")
                logger.debug("Starting worker for habitId=" + longValue + " with newStatus=" + intValue)
                // Readers of the returned Data must use the keys habitId, as a Long, and status,
                // as an Int; for example (7, 1) gives habitId=7 and status=1.
                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("habitId", longValue),
                    Pair("status", intValue)
                )
                val builder = androidx.work.Data.Builder()
                for (entry in pairs) {
                    // Data.Builder.put throws IllegalArgumentException for a value type Data
                    // cannot hold; Long and Int are both supported.
                    builder.put(entry.first, entry.second)
                }
                return builder.build()
            }
            1 -> {
                val habit = p1 as CompositeHabit
                val versions = habit.versions
                // An empty versions list yields None; otherwise Some wraps a ChangeResult over the
                // same list.
                return if (versions.isEmpty()) None else Some(ChangeResult(versions))
            }
            2 -> {
                val `$this$module` = p1 as Module
                // Factory kind in the root scope: ViewModelDefinitions(0) runs on every ApiClient
                // lookup.
                val definition = ViewModelDefinitions(0)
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
                `$this$module`.indexPrimaryType(instanceFactory)

                // DefinitionDispatcher(1) builds DateLabelFormatter instances, which are also new
                // on each lookup.
                val definition2 = DefinitionDispatcher(1)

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

                val definition3 = ServiceDefinitions2(0)
                // The singleton kind is paired with SingleInstanceFactory below, so
                // ServiceDefinitions2(0) runs once and the IdSequence it returns is shared.
                val factory3 = Kind.Singleton

                val instanceFactory3 = BeanDefinition(
                    qualifier,
                    IdSequence::class,
                    null,
                    definition3,
                    factory3
                )
                `$this$module`.indexPrimaryType(SingleInstanceFactory(instanceFactory3))
                return Unit
            }
            3 -> {
                // Branch 3 registers four String entries that differ only in their third argument.
                // The first takes the named deep_link_scheme_key. Each later entry takes the value
                // returned by the previous createEager call, so the order of this chain
                // decides which definition answers each key.
                val `$this$module` = p1 as Module
                // StringQualifier wraps the deep_link_scheme_key name, so resolving this entry
                // means asking for a String with that exact name.
                val named = StringQualifier("deep_link_scheme_key")
                val definition = CoreDefinitions2(2)
                val factory = Kind.Factory
                val qualifier = ScopeRegistry.rootScopeQualifier

                val instanceFactory = BeanDefinition(
                    qualifier,
                    String::class,
                    named,
                    definition,
                    factory
                )
                // createEager receives the raw BeanDefinition, the module and the host key, and
                // what it returns is the qualifier of the ContextDefinitions(2) entry.
                val builtinSource = ModuleRegistrar.createEager(
                    instanceFactory,
                    `$this$module`,
                    "deep_link_host_subs_key"
                )

                val definition2 = ContextDefinitions(2)

                val instanceFactory2 = BeanDefinition(
                    qualifier,
                    String::class,
                    builtinSource,
                    definition2,
                    factory
                )
                // Passing the screen-id key here yields the qualifier of the
                // ProposalKoinDefinition(3, 0) entry.
                val builtinSource2 = ModuleRegistrar.createEager(
                    instanceFactory2,
                    `$this$module`,
                    "deep_link_param_subs_screen_id_key"
                )

                val definition3 = ProposalKoinDefinition(3, 0.toByte())

                val instanceFactory3 = BeanDefinition(
                    qualifier,
                    String::class,
                    builtinSource2,
                    definition3,
                    factory
                )
                // The source key step supplies the qualifier of the last entry, the
                // ViewModelDefinitions(2) one.
                val builtinSource3 = ModuleRegistrar.createEager(
                    instanceFactory3,
                    `$this$module`,
                    "deep_link_param_subs_source_key"
                )

                val definition4 = ViewModelDefinitions(2)

                val instanceFactory4 = BeanDefinition(
                    qualifier,
                    String::class,
                    builtinSource3,
                    definition4,
                    factory
                )
                // The last String entry goes through create. No value comes back, so nothing
                // chains after it.
                ModuleRegistrar.create(instanceFactory4, `$this$module`)
                return Unit
            }
            4 -> {
                val it = p1 as PresetWithUnits
                // first() throws NoSuchElementException when categoryIds has no items; the first
                // id is cast to ValidId, so any other id type throws ClassCastException.
                return it.preset.categoryIds.items.first() as ValidId
            }
            else -> {
                val it = p1 as HabitVersionEntity
                return it.goal
            }
        }
    }
}
