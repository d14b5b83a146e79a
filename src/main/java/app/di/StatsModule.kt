package app.di

import billing.definitionsModule
import org.koin.core.module.Module

/** Koin module holder: the preference store, stats updater, schedule labels and the records page view models. */
object StatsModule {
    @JvmField
    val module: Module = definitionsModule
}
