package app.di

import app.data.query.HabitSetupFunction
import app.di2.PresetRegistry
import app.holder2.InstanceHolder
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module holders of the data layer. */
object DataModules {
    /** DefaultDatabase, its type converters and migrations. */
    @JvmField
    val databaseModule: Module = PresetRegistry.EASE_IN

    /** The repositories and data sources. */
    @JvmField
    val repositoryModule: Module = PresetRegistry.EASE_IN_OUT

    /** The entity factories of the bundled data and the bundled migrations. */
    @JvmField
    val mapperModule: Module = InstanceHolder.instance

    /** The proposal limits, their checker and the proposals controller. */
    @JvmField
    val interactorModule: Module = module { HabitSetupFunction(2).invoke(this) }
}
