package app.di

import app.background.UpdateJsonSettings
import org.koin.core.module.Module

/** Koin module holder: the update settings store (SharedPreferences "update_prefs"). */
object StorageModule {
    @JvmField
    val module: Module = UpdateJsonSettings.serializer
}
