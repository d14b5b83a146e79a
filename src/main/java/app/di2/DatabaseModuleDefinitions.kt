/*
 * Serves as one function object whose caseIndex picks one of four jobs: filling a Koin module with
 * the database definitions, turning a string into a ValidId, telling whether two habit versions
 * differ in schedule, or reading the date of a CalendarDay. The file-wide opt-in and suppression
 * let case 0 call Koin's internal registration API, such as indexPrimaryType, directly. Case 0
 * chains the migration definitions through qualifiers, so their order is fixed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import app.db.schema.TypeConverters
import androidx.room.RoomDatabase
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
 * The input type depends on caseIndex: 0 takes a Module, 1 a String, 2 a Pair of
 * HabitVersionEntity, any other a CalendarDay. A mismatched input throws ClassCastException.
 */
class DatabaseModuleDefinitions(
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any> {

    /**
     * The job is fixed by caseIndex at construction, so one instance always does the same thing;
     * each case casts its input without checking the type first.
     */
    override fun invoke(input: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val module: Module = input as Module
                // Every definition here is a factory, which gives a new instance on each
                // resolution, except DefaultDatabase, which is declared Kind.Singleton.
                val kind = Kind.Factory
                // All definitions share the root scope qualifier, so they resolve from the
                // container's root scope.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Each factory is registered under the qualifier returned for the previous step.
                val migration_1_2: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, TypeConverters::class, null, DiDefinitionsSet3(1), kind),
                    module, "migration_1_2")
                // Moving or removing one of these calls changes the qualifier that every later
                // Migration is keyed by, so the sequence must stay in step order.
                val migration_2_3: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_1_2, FeatureDefinitions2(0), kind),
                    module, "migration_2_3")
                val migration_3_4: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_2_3, CoreDefinitions3(0), kind),
                    module, "migration_3_4")
                val migration_4_5: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_3_4, CoreDefinitions4(0), kind),
                    module, "migration_4_5")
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
                // DiDefinitionsSet1(0) resolves the Migration qualified "bundled_migration_8_9"
                // and wraps it in Migration8To9.
                val migration_9_10: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_8_9, DiDefinitionsSet1(0), kind),
                    module, "migration_9_10")
                // DiDefinitionsSet2(0) likewise wraps the "bundled_migration_9_10" Migration in
                // Migration9To10.
                val migration_10_11: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_9_10, DiDefinitionsSet2(0), kind),
                    module, "migration_10_11")
                val migration_11_12: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_10_11, ChallengeDefinitions(1), kind),
                    module, "migration_11_12")
                val migration_12_13: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_11_12, FactoryDefinitions3(1), kind),
                    module, "migration_12_13")
                val migration_13_14: StringQualifier = ModuleRegistrar.createEager(
                    BeanDefinition(rootQualifier, Migration::class, migration_12_13, MixedDefinitions(2), kind),
                    module, "migration_13_14")
                // The final Migration is indexed directly rather than through createEager, so it
                // yields no further qualifier; its key is the one returned for migration_13_14.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, Migration::class, migration_13_14, HabitDefinitions2(1), kind)
                    )
                )
                // A SingleInstanceFactory creates the database once and hands that same instance
                // to every resolution; DataModuleDefinitions(0) builds it.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, DefaultDatabase::class, null, DataModuleDefinitions(0), Kind.Singleton)
                    )
                )
                // The callback the database builder adds: it enqueues the reminders scheduler on open.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, RoomDatabase.Callback::class, null, FactoryDefinitions5(1), kind)
                    )
                )
                // Case 0 matters only for what it adds to the module.
                Unit
            }

            1 -> ValidId.of(input as String)
            2 -> {
                val pair = input as Pair<*, *>
                // A null element, or one that is not a HabitVersionEntity, makes this cast throw.
                val first = pair.first as HabitVersionEntity
                val repeat: Repeat = first.repeat
                val second = pair.second as HabitVersionEntity
                // True when the schedule changed: repeat is compared by reference, the two masks
                // by value. Example: the same Repeat instance, repeatMask 3 and 3, and
                // timeOfDayMask 1 and 2 give true; all three equal give false.
                repeat !== second.repeat || first.repeatMask != second.repeatMask || first.timeOfDayMask != second.timeOfDayMask
            }

            else -> (input as CalendarDay).date
        }
    }
}
