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
 * Split from DatabaseModuleDefinitions: case 0's registration of the 4-to-5 migration, whose definition kind
 * (FeatureDefinitions3(0): MultiStepMigration over the bundled 4-to-5 migration) is still left out. Its
 * qualifier is the name of the chain in DatabaseModuleDefinitions. Lines kept as they were; left out of the
 * build until that part compiles.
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
                val migration_5_6: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_4_5, FeatureDefinitions3(0, 0.toByte()), kind),
                    module, "migration_5_6")
                Unit
            }

            else -> throw IllegalStateException("DatabaseModuleDefinitionsOtherParts: unknown kind $caseIndex")
        }
    }
}
