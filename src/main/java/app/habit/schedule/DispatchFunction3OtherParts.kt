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
 * Split from DispatchFunction3: kind 2's ChallengeEventFactory registration (the class and its
 * definition, app.di.factories.DefinitionGroup, are declared nowhere) and kind 4 (RecordsPageFragment.mapPromiseState,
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

                return Unit
            }
            else -> throw IllegalStateException("DispatchFunction3OtherParts: unknown kind $attrf")
        }
    }
}
