/*
 * Fills a Koin Module with factory registrations when invoked with kind 2. Each registration wraps
 * a definition object in a BeanDefinition for one primary type in the root scope, puts it in a
 * FactoryInstanceFactory and indexes it in the module under that type. Any other kind throws
 * IllegalStateException. The file-level opt-in and suppressions let the code call Koin's internal
 * BeanDefinition constructor and indexPrimaryType directly.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import app.challengedefs.ChallengeDataMapper
import app.challengedefs.ChallengeDataSourceDefinition
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.CoreDefinitions
import app.di2.DetailsDefinitions
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet5
import app.di2.FactoryDefinitions1
import app.di2.FactoryDefinitions2
import app.di2.FeatureDefinitions
import app.di2.HabitDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.KoinDefinitions
import app.di2.ProposalsDefinitions
import app.di2.ReminderDefinitions
import app.di2.RolloutAssignmentJsonAdapter
import challenges.data.ChallengeHolder
import app.data.challenge.ChallengeRecordRepository
import challenges.data.ChallengeStore
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.DailyCountHolder
import challenges.data.DataHolder
import challenges.data.EntityHolder
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import challenges.data.PresetHolder
import app.data.challenge.RecordHolder
import challenges.data.RecordStore
import app.data.challenge.RepositoryPair
import app.data.challenge.ResultHolder
import challenges.data.ViewStateHolder
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.PresetDetailView
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import privacy.settings.ui.CoreModuleDefinitions
import privacy.settings.ui.FeatureModuleDefinitions

/**
 * Split from HabitModuleLambda: the repository registrations of branch 2 whose definition kinds are still
 * left out (FeatureDefinitions(0), FactoryDefinitions2(1) of the factory wiring; FeatureModuleDefinitions(2)
 * of the notification wiring, EntityHolder declared nowhere). Lines kept as they were; left out of the build until those parts compile.
 */
class HabitModuleLambdaOtherParts(
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * p1 must be the Module to fill; any other value fails the cast with ClassCastException. The
     * result is always Unit, and the only effect is on that module.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val `$this$module` = p1 as Module
                // Kind.Factory makes Koin build a new instance on every lookup instead of keeping
                // one.
                val factory = Kind.Factory
                // All three registrations use the root scope qualifier, so they resolve from the
                // Koin root scope rather than from a custom scope.
                val qualifier = ScopeRegistry.rootScopeQualifier

                // The definition object is the function Koin calls with the scope and parameters
                // each time a DataHolder is requested.
                val definition3 = FeatureDefinitions(0)

                // The null qualifier keys this binding by type alone, so another unqualified
                // DataHolder registration would share its key.
                val instanceFactory3 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        DataHolder::class,
                        null,
                        definition3,
                        factory
                    )
                )
                // Indexed only under DataHolder: a lookup by one of its supertypes does not find
                // this registration.
                `$this$module`.indexPrimaryType(instanceFactory3)

                // Same steps as above, with its own definition object, for PresetHolder.
                val definition9 = FactoryDefinitions2(1)

                val instanceFactory9 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        PresetHolder::class,
                        null,
                        definition9,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory9)

                // Same steps for EntityHolder.
                val definition17 = FeatureModuleDefinitions(2)

                val instanceFactory17 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        EntityHolder::class,
                        null,
                        definition17,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory17)

                // Each registration has its own type key, so the order of the three
                // indexPrimaryType calls does not affect lookups.
                return Unit
            }
            else -> throw IllegalStateException("HabitModuleLambdaOtherParts: unknown kind $caseIndex")
        }
    }
}
