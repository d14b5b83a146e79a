package app.di

import app.di2.productModule
import org.koin.core.module.Module

/** Koin module holder: the time-of-day preferences. */
object PreferencesModule {
    @JvmField
    val module: Module = productModule
}
