package app.habit.schedule

import androidx.room.migration.Migration
import app.di2.HabitsAndPermissionsDefinitions
import app.core.option.ChallengePromiseState
import app.entity.factory.CategoryEntityFactory
import app.data.factories.ChallengeEventFactory
import app.entity.factory.ChallengePresetFactory
import app.entity.factory.ChallengeReminderFactory
import app.entity.factory.ChallengeTemplateFactory
import app.entity.factory.InfoTextFactory
import app.entity.factory.MeasurementRequestFactory
import app.di.definitions.CategoryFactoryDefinition
import app.di.definitions.DispatchFunction
import app.di.definitions.KoinRegistration
import app.di.definitions.MeasurementFactoryDefinition
import app.di.definitions.Migration10To11Definition
import app.di.definitions.Migration11To12Definition
import app.di.definitions.Migration1To2Definition
import app.di.definitions.Migration4To5Definition
import app.di.definitions.Migration5To6Definition
import app.di.definitions.Migration6To7Definition
import app.di.definitions.Migration8To9Definition
import app.di.definitions.Migration9To10Definition
import app.di.factories.DefinitionGroup
import app.di.factories.PresetFactoryDefinition
import app.di.migrations.Migration13To14Definition
import app.di.providers.TemplateFactoryDefinition
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Split from DispatchFunction3: kind 2 (the mapper module: the entity factories and the bundled
 * migrations, registered over definition classes declared nowhere: app.di.definitions.*, app.di.factories.*,
 * app.di.migrations.*, app.di.providers.*, KoinRegistration; ChallengeReminderFactory, ChallengeTemplateFactory,
 * InfoTextFactory and MeasurementRequestFactory left out) and kind 4 (RecordsPageFragment.mapPromiseState,
 * left out in the Today part). Lines kept as they were; left out of the build until those parts compile.
 */
class DispatchFunction3OtherParts(private val  attrf: Int) : Function1<Any?, Any?> {

    override operator fun invoke(input: Any?): Any {
        when(attrf) {
            4 -> return RecordsPageFragment.mapPromiseState(input as ChallengePromiseState)
            // Every definition is a Factory in the root scope, so each lookup builds a new
            // instance. Input must be the Koin Module to fill. The function returns Unit, and its
            // only effect is on that module.
            2 -> {
                val module = input as Module
                val kind = Kind.Factory
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                run {
                    val beanDefinition = BeanDefinition<CategoryEntityFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = CategoryEntityFactory::class,
                        qualifier = null,
                        definition = CategoryFactoryDefinition(6),
                        kind = kind,
                    )
                    // These factories are bound by primary type with no qualifier, so each type
                    // may be bound only once this way.
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    val beanDefinition = BeanDefinition<ChallengeReminderFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengeReminderFactory::class,
                        qualifier = null,
                        definition = DispatchFunction(6),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    val beanDefinition = BeanDefinition<MeasurementRequestFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = MeasurementRequestFactory::class,
                        qualifier = null,
                        definition = MeasurementFactoryDefinition(7),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    val beanDefinition = BeanDefinition<ChallengePresetFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengePresetFactory::class,
                        qualifier = null,
                        definition = PresetFactoryDefinition(7),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    val beanDefinition = BeanDefinition<ChallengeEventFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengeEventFactory::class,
                        qualifier = null,
                        definition = DefinitionGroup(7, 0.toByte()),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                run {
                    val beanDefinition = BeanDefinition<ChallengeTemplateFactory>(
                        scopeQualifier = scopeQualifier,
                        primaryType = ChallengeTemplateFactory::class,
                        qualifier = null,
                        definition = TemplateFactoryDefinition(7),
                        kind = kind,
                    )
                    FactoryInstanceFactory(beanDefinition).run {
                        module.indexPrimaryType(this)
                    }
                }

                // Each registration returns the qualifier used by the next definition.
                val migration12 = KoinRegistration.registerAndQualify(
                    BeanDefinition<InfoTextFactory>(scopeQualifier, InfoTextFactory::class, null, HabitsAndPermissionsDefinitions(6), kind),
                    module, "bundled_migration_1_2")
                // Every Migration binding shares one type and differs only by qualifier.
                // Reordering these calls or reusing a string pairs the names with the wrong
                // definitions.
                val migration45 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration12, Migration1To2Definition(5), kind),
                    module, "bundled_migration_4_5")
                // register gives back no qualifier, so the chain stops here.
                KoinRegistration.register(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration45, Migration4To5Definition(5), kind),
                    module)

                // The chain restarts with a qualifier built directly, because the previous call
                // returned none.
                val migration56 = StringQualifier("bundled_migration_5_6")
                val migration67 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration56, Migration5To6Definition(6), kind),
                    module, "bundled_migration_6_7")
                val migration89 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration67, Migration6To7Definition(5), kind),
                    module, "bundled_migration_8_9")
                val migration910 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration89, Migration8To9Definition(5), kind),
                    module, "bundled_migration_9_10")
                val migration1011 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration910, Migration9To10Definition(6, 0.toByte()), kind),
                    module, "bundled_migration_10_11")
                val migration1112 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration1011, Migration10To11Definition(6), kind),
                    module, "bundled_migration_11_12")
                val migration1314 = KoinRegistration.registerAndQualify(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration1112, Migration11To12Definition(6), kind),
                    module, "bundled_migration_13_14")
                // The last link in the chain, with no definition after it to qualify.
                KoinRegistration.register(
                    BeanDefinition<Migration>(scopeQualifier, Migration::class, migration1314, Migration13To14Definition(7, 0.toByte()), kind),
                    module)

                return Unit
            }
            else -> throw IllegalStateException("DispatchFunction3OtherParts: unknown kind $attrf")
        }
    }
}
