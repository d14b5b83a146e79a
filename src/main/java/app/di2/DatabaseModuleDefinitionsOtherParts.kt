@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import app.db.schema.TypeConverters
import androidx.room.migration.Migration
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Split from DatabaseModuleDefinitions: case 0's registrations whose definition classes are still left out
 * (FeatureDefinitions2, FeatureDefinitions3 and FactoryDefinitions3 of the factory wiring; HabitDefinitions2,
 * HabitDefinitions3, SettingsDefinitions, ServiceDefinitions3, MixedDefinitions and DataModuleDefinitions of
 * the core wiring). Their qualifiers are the names of the chain in DatabaseModuleDefinitions. Lines kept as
 * they were; left out of the build until those parts compile.
 */
class DatabaseModuleDefinitionsOtherParts(
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any> {

    override fun invoke(input: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val module: Module = input as Module
                val kind = Kind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val migration_2_3: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_1_2, FeatureDefinitions2(0), kind),
                    module, "migration_2_3")
                val migration_5_6: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_4_5, FeatureDefinitions3(0, 0.toByte()), kind),
                    module, "migration_5_6")
                val migration_6_7: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_5_6, HabitDefinitions3(0), kind),
                    module, "migration_6_7")
                val migration_7_8: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_6_7, SettingsDefinitions(0), kind),
                    module, "migration_7_8")
                val migration_8_9: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_7_8, ServiceDefinitions3(0), kind),
                    module, "migration_8_9")
                val migration_12_13: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_11_12, FactoryDefinitions3(1), kind),
                    module, "migration_12_13")
                val migration_13_14: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_12_13, MixedDefinitions(2), kind),
                    module, "migration_13_14")
                // The last migration is indexed directly, so it yields no qualifier. Appending a
                // migration means registering this one through DefinitionRegistry and passing its
                // result to the new definition.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, Migration::class, migration_13_14, HabitDefinitions2(1), kind)
                    )
                )
                // The database is the only Singleton here. All other definitions are Factory kind
                // and are rebuilt on every resolution.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, DefaultDatabase::class, null, DataModuleDefinitions(0), Kind.Singleton)
                    )
                )
                Unit
            }

            else -> throw IllegalStateException("DatabaseModuleDefinitionsOtherParts: unknown kind $caseIndex")
        }
    }
}
