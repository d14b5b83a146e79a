package app.di

import app.help.screen.KoinDefinitionsModule
import org.koin.core.module.Module

/** Koin module holder: the purchase service, store and schedule interactors. */
object BillingModule {
    @JvmField
    val module: Module = KoinDefinitionsModule
}
