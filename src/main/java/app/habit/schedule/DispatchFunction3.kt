/*
 * Routes one Function1 call to a job chosen by the attrf code fixed at construction. The jobs are
 * wrapping a String as NonEmptyString, reading a version's timeOfDayMask, turning a preset unit
 * into a HabitEditor.UnitsGoal, reading a composite habit's id, or filling a Koin Module with
 * definitions. The module job adds root-scope factory definitions for several entity factories. It
 * then adds a chain of Migration definitions, each bound with the qualifier that the previous
 * registration returned. The file-level opt-in and suppressions let the code reach Koin's internal
 * BeanDefinition, FactoryInstanceFactory and indexPrimaryType members.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.habit.schedule

import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import org.koin.core.module.Module
import androidx.room.migration.Migration
import app.di.definitions.CategoryFactoryDefinition
import app.di.definitions.DispatchFunction
import app.di.definitions.MeasurementFactoryDefinition
import app.di.definitions.Migration8To9Definition
import app.di.definitions.Migration9To10Definition
import app.di.factories.PresetFactoryDefinition
import app.di.migrations.Migration13To14Definition
import app.di.providers.TemplateFactoryDefinition
import app.di2.ChallengeDefinitions
import app.di2.FactoryDefinitions1
import app.di2.FactoryDefinitions2
import app.di2.HabitDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.KoinDefinitions
import app.di2.ModuleRegistrar
import app.di2.ProposalsDefinitions
import app.di2.ReminderDefinitions
import app.di2.asDefinition
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits
import app.entity.factory.ChallengePresetFactory
import app.entity.factory.ChallengeReminderFactory
import app.entity.factory.ChallengeTemplateFactory
import app.entity.factory.InfoTextFactory
import app.entity.factory.MeasurementRequestFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * attrf picks the branch for every call on this instance. The input must have the type that branch
 * casts to, or a ClassCastException is thrown.
 */
class DispatchFunction3(private val  attrf: Int) : Function1<Any?, Any?> {

    override operator fun invoke(input: Any?): Any {
        when(attrf) {
            // Code 0 returns whatever NonEmptyString.of gives for the string, without further
            // checks here.
            0 -> return (input as String)
                .let {
                    NonEmptyString.of(it)
                }
            // Code 1 ignores its input.
            1 -> return Unit

            // The when matches on value, so the source order of codes 5 and 3 has no effect.
            5 -> return (input as HabitVersionEntity).timeOfDayMask
            3 -> {
                val entity = input as PresetUnitEntity
                val unitOfMeasurement = entity.unitOfMeasurement
                val goal = entity.goal
                // Goal comes before unit in the UnitsGoal arguments, the reverse of the order in
                // which they are read. The third argument is true for every preset unit.
                return HabitEditor.UnitsGoal(goal, unitOfMeasurement, true)
            }
            // Code 2 changes the given module in place and returns Unit.
            2 -> {
                val module = input as Module
                // Every definition in this branch uses Kind.Factory, so Koin builds a new instance
                // on each resolution.
                val kind = Kind.Factory
                // All definitions here are placed in Koin's root scope.
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                run {
                    // Each block wraps a BeanDefinition in a FactoryInstanceFactory and indexes it
                    // under its primary type with no qualifier, so it is resolved by type alone.
                    val beanDefinition = BeanDefinition<CategoryEntityFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = CategoryEntityFactory::class,
                        qualifier = null,
                        definition = CategoryFactoryDefinition(6).asDefinition(),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    // The reminder factory is built by DispatchFunction rather than by a
                    // factory-specific definition class.
                    val beanDefinition = BeanDefinition<ChallengeReminderFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengeReminderFactory::class,
                        qualifier = null,
                        definition = DispatchFunction(6).asDefinition(),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    // The same pattern as above, for measurement requests.
                    val beanDefinition = BeanDefinition<MeasurementRequestFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = MeasurementRequestFactory::class,
                        qualifier = null,
                        definition = MeasurementFactoryDefinition(7).asDefinition(),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    // Challenge presets use the same unqualified factory pattern.
                    val beanDefinition = BeanDefinition<ChallengePresetFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengePresetFactory::class,
                        qualifier = null,
                        definition = PresetFactoryDefinition(7).asDefinition(),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    // Challenge templates are registered last among the plain factories.
                    val beanDefinition = BeanDefinition<ChallengeTemplateFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengeTemplateFactory::class,
                        qualifier = null,
                        definition = TemplateFactoryDefinition(7).asDefinition(),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                // The seeded presets that the bundled 4-to-5, 8-to-9 and 13-to-14 steps ask for
                // (ChallengeDefinitions 6 builds them; no module registered them).
                run {
                    // The same registration written in one expression, with positional
                    // BeanDefinition arguments in the order scope, type, qualifier, definition,
                    // kind.
                    FactoryInstanceFactory(
                        BeanDefinition<DefaultHabits>(scopeQualifier, DefaultHabits::class, null, ChallengeDefinitions(6).asDefinition(), kind)
                    ).run { module.indexPrimaryType(this) }
                }

                // Each registration returns the qualifier used by the next definition.
                val migration12 = ModuleRegistrar.createEager(
                    BeanDefinition<InfoTextFactory>(scopeQualifier, InfoTextFactory::class, null, HabitsAndPermissionsDefinitions(6).asDefinition(), kind),
                    module, "bundled_migration_1_2")
                // This Migration is bound with the qualifier returned for the InfoTextFactory
                // registration. Its own returned qualifier is passed to the ReminderDefinitions
                // migration below.
                val migration45 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration12, ProposalsDefinitions(5).asDefinition(), kind),
                    module, "bundled_migration_4_5")
                // create returns nothing that is used here, so the first chain ends with this
                // definition.
                ModuleRegistrar.create(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration45, ReminderDefinitions(5).asDefinition(), kind),
                    module)

                // This qualifier is built directly instead of being taken from a registration, so
                // the 6-to-7 definition starts a second chain.
                val migration56 = StringQualifier("bundled_migration_5_6")
                val migration67 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration56, KoinDefinitions(6).asDefinition(), kind),
                    module, "bundled_migration_6_7")
                // Bound with the qualifier returned by the 6-to-7 registration.
                val migration89 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration67, HabitDefinitions(5).asDefinition(), kind),
                    module, "bundled_migration_8_9")
                // Bound with the qualifier returned by the 8-to-9 registration.
                val migration910 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration89, Migration8To9Definition(5).asDefinition(), kind),
                    module, "bundled_migration_9_10")
                // Bound with the 9-to-10 result. Migration9To10Definition is the only one here
                // given an extra byte argument besides Migration13To14Definition.
                val migration1011 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration910, Migration9To10Definition(6, 0.toByte()).asDefinition(), kind),
                    module, "bundled_migration_10_11")
                // Bound with the 10-to-11 result.
                val migration1112 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration1011, FactoryDefinitions1(6).asDefinition(), kind),
                    module, "bundled_migration_11_12")
                // Bound with the 11-to-12 result, and returns the qualifier for the final
                // definition.
                val migration1314 = ModuleRegistrar.createEager(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration1112, FactoryDefinitions2(6).asDefinition(), kind),
                    module, "bundled_migration_13_14")
                // The last link of the second chain; its result is discarded.
                ModuleRegistrar.create(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration1314, Migration13To14Definition(7, 0.toByte()).asDefinition(), kind),
                    module)

                return Unit
            }
            // Code 4 always throws IllegalStateException, whatever the input.
            4 -> throw IllegalStateException("DispatchFunction3: kind 4 stands in DispatchFunction3OtherParts")
            else -> return (input as CompositeHabit)
                .let {
                    // Every code not listed above, for example 9, reads the composite habit's id.
                    it.habit.id
                }
        }
    }
}
