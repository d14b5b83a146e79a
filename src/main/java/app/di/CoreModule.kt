package app.di

import app.di2.ConfigPresets
import app.di2.OkHttpModule
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module holder: the app's core services (ApiClient, date label formatter, id sequence) and the OkHttpClient single. */
object CoreModule {
    @JvmField
    val module: Module = module {
        includes(ConfigPresets.CONFIG_PRESET, OkHttpModule)
    }
}
