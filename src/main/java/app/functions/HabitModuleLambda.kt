/*
 * Function object whose caseIndex picks either a small value extraction or, in branch 2, the body
 * of a Koin module. That body fills the given Module in a fixed sequence using three mechanisms:
 * BeanDefinitions wrapped in FactoryInstanceFactory and indexed by primary type, raw
 * BeanDefinitions handed to ModuleRegistrar, and Koin's factory DSL for holders whose constructor
 * arguments are resolved by get(). The ModuleRegistrar steps depend on their order, since each
 * createEager result becomes the qualifier of the entry after it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import app.data.ReminderDataSource
import app.data.challenge.ChallengeDaoHolder
import app.data.challenge.ChallengeHolderX
import app.data.challenge.HabitReminderHolder
import app.data.challenge.InfoTextHolder
import repository.ReminderDetailRepository
import repository.ReminderUseCase
import app.challengedefs.ChallengeDataMapper
import app.challengedefs.ChallengeDataSourceDefinition
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.CoreDefinitions
import app.di2.DetailsDefinitions
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet5
import app.di2.FactoryDefinitions1
import app.di2.HabitDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.KoinDefinitions
import app.di2.ProposalsDefinitions
import app.di2.ReminderDefinitions
import app.di2.ModuleRegistrar
import app.help.screen.KoinDefinitions2
import app.data.challenge.PopupGate
import com.brivirel.productive.R
import popups.PopupResources
import app.data.challenge.ChallengeHolder
import app.data.challenge.ReminderHolder
import app.data.challenge.ChallengeRecordRepository
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.DailyCountHolder
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.data.challenge.RecordHolder
import app.data.challenge.RepositoryPair
import app.data.challenge.ResultHolder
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

class HabitModuleLambda(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The ValidId is read through its NonNullId type, and the value returned is its v
                // field.
                val id: NonNullId = p1 as ValidId
                HabitActionReceiver.DEFAULT_ID
                return id.v
            }
            1 -> {
                // Accepts any argument, does nothing and returns Unit.
                return Unit
            }
            2 -> {
                // Branch 2 registers the challenge module. Every entry uses the default qualifier
                // and the factory kind. The entries whose definition classes are still left out
                // stand in HabitModuleLambdaOtherParts.
                val `$this$module` = p1 as Module
                // CoreDefinitions(0) is passed as the definition, so Koin runs it with the
                // resolving scope and parameters whenever a ResultHolder is requested.
                val definition = CoreDefinitions(0)
                // Kind.Factory means no instance is cached: every lookup runs the definition again
                // and returns a new object.
                val factory = Kind.Factory
                // Every entry below sits in the root scope, so it resolves without opening a
                // custom scope.
                val qualifier = ScopeRegistry.rootScopeQualifier

                // Each entry here is wrapped in FactoryInstanceFactory and added directly. Its third
                // argument is null, so the class alone identifies it.
                val instanceFactory = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ResultHolder::class,
                        null,
                        definition,
                        factory
                    )
                )
                // indexPrimaryType files the factory under a key built from the primary class, the
                // qualifier and the scope qualifier, so a lookup has to match all three.
                `$this$module`.indexPrimaryType(instanceFactory)

                val definition2 = ProposalsDefinitions(1)

                val instanceFactory2 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ChallengeHolder::class,
                        null,
                        definition2,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory2)

                // The entries from HabitDataSource through RecordHolder follow the same pattern: a
                // definition object, then a wrapped and indexed factory entry.
                val definition4 = KoinDefinitions(1)

                val instanceFactory4 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        HabitDataSource::class,
                        null,
                        definition4,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory4)

                val definition5 = HabitDefinitions(1)

                val instanceFactory5 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        DailyCountHolder::class,
                        null,
                        definition5,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory5)

                val definition6 = ReminderDefinitions(1)

                val instanceFactory6 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        HabitStatsCounter::class,
                        null,
                        definition6,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory6)

                val definition7 = DetailsDefinitions(1, 0.toByte())

                val instanceFactory7 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ReminderHolder::class,
                        null,
                        definition7,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory7)

                val definition8 = FactoryDefinitions1(1)

                val instanceFactory8 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        RecordHolder::class,
                        null,
                        definition8,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory8)

                val definition11 = CoreModuleDefinitions(2)

                val instanceFactory11 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ChallengeHolder::class,
                        null,
                        definition11,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory11)

                val definition12 = DiDefinitionsSet4(1)

                val instanceFactory12 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ChallengeViewRepository::class,
                        null,
                        definition12,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory12)

                val definition13 = DiDefinitionsSet5(1)

                val instanceFactory13 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        RecordHolder::class,
                        null,
                        definition13,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory13)

                val definition10 = KoinDefinitions2(2, 0.toByte())

                val instanceFactory10 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        PopupGate::class,
                        null,
                        definition10,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory10)

                val definition14 = ChallengeAndLimitsDefinitions(1)

                // Unlike the entries above, this RepositoryPair definition is neither wrapped nor
                // indexed here; the raw BeanDefinition goes to ModuleRegistrar.createEager
                // together with the module.
                val instanceFactory14 = BeanDefinition(
                    qualifier,
                    RepositoryPair::class,
                    null,
                    definition14,
                    factory
                )
                // createEager gets the definition, the module and the fake-data key string, and
                // its return value becomes the third argument, the qualifier, of the next
                // ChallengeRecordRepository entry.
                val builtinSource = ModuleRegistrar.createEager(
                    instanceFactory14,
                    `$this$module`,
                    "KOIN_CHALLENGE_RECORD_FAKE_DATA_SOURCE"
                )

                val definition15 = ChallengeDataMapper(2)

                // This entry's qualifier is the fake-data step's result, so it cannot be built
                // before that createEager call returns.
                val instanceFactory15 = BeanDefinition(
                    qualifier,
                    ChallengeRecordRepository::class,
                    builtinSource,
                    definition15,
                    factory
                )
                // The real-data key step's result becomes the qualifier of the indexed
                // ChallengeRecordRepository entry below.
                val builtinSource2 = ModuleRegistrar.createEager(
                    instanceFactory15,
                    `$this$module`,
                    "KOIN_CHALLENGE_RECORD_REAL_DATA_SOURCE"
                )

                val definition16 = ChallengeDataSourceDefinition(2, 0.toByte())

                // Each ChallengeRecordRepository definition carries the qualifier returned by the
                // createEager call before it, so a lookup has to pass that same qualifier to reach
                // this entry.
                val instanceFactory16 = FactoryInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        ChallengeRecordRepository::class,
                        builtinSource2,
                        definition16,
                        factory
                    )
                )
                `$this$module`.indexPrimaryType(instanceFactory16)

                val definition19 = HabitsAndPermissionsDefinitions(1)

                // ModuleRegistrar.create takes no key string, and no later entry depends on its
                // result.
                val instanceFactory19 = BeanDefinition(
                    qualifier,
                    HabitCompositeRepository::class,
                    null,
                    definition19,
                    factory
                )
                ModuleRegistrar.create(instanceFactory19, `$this$module`)
                // Holders over the DAOs that their users (ChallengeSyncer, the view models, the
                // reminder workers) ask for and that no definition registered.
                `$this$module`.factory<ChallengeDaoHolder> { ChallengeDaoHolder(get()) }
                // In factory<T>, Koin infers each get() from the constructor parameter's type and
                // resolves it when the holder is built; a missing definition throws at that
                // lookup, not during registration.
                `$this$module`.factory<InfoTextHolder> { InfoTextHolder(get()) }
                `$this$module`.factory<HabitReminderHolder> { HabitReminderHolder(get()) }
                `$this$module`.factory<ReminderUseCase> { ReminderUseCase(get()) }
                `$this$module`.factory<ChallengeHolderX> { ChallengeHolderX(get()) }
                `$this$module`.factory<ReminderDataSource> { ReminderDataSource(get()) }
                // Its two get() calls resolve separately, each by its own parameter type.
                `$this$module`.factory<ReminderDetailRepository> { ReminderDetailRepository(get(), get()) }
                // The day-finished pop-up's titles and messages (PopupControllerViewModel picks one of each).
                `$this$module`.factory<PopupResources> {
                    // Both arrays hold string resource ids, with titles as the first argument and
                    // messages as the second; as a factory, each lookup builds new arrays holding
                    // the same two ids each.
                    PopupResources(arrayOf(R.string.congrats_perfect_day_title_1, R.string.congrats_perfect_day_title_2),
                        arrayOf(R.string.congrats_perfect_day_message_1, R.string.congrats_perfect_day_message_2))
                }
                // Reached once every entry has been added; the DSL and indexed factories have not
                // built any instance yet.
                return Unit
            }
            3 -> {
                val it = p1 as PresetDetailView
                // The argument must be a PresetDetailView or the cast throws; only its infoTextId
                // is returned.
                return it.infoTextId
            }
            4 -> {
                val it = p1 as Color
                // Branch 4 and the else branch do the same thing: any caseIndex above 3 casts the
                // argument to Color and returns its v.
                return it.v
            }
            else -> {
                val it = p1 as Color
                return it.v
            }
        }
    }
}
