package app.di

import app.di2.PresetRegistry
import org.koin.core.module.Module

/** Koin module holder: the DAOs of DefaultDatabase. */
object HabitModule {
    @JvmField
    val module: Module = PresetRegistry.EASE_OUT
}
