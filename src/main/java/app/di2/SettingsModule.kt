package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

val settingsModule = module {
    // Same unqualified type as below, so loading both modules declares CoroutineDispatcher twice.
    factory<CoroutineDispatcher> { parameters ->
        HabitDefinitions2(0)(this, parameters) as CoroutineDispatcher
    }
}

val unconfinedDispatcherModule = module {
    factory<CoroutineDispatcher> { parameters ->
        MixedDefinitions(0)(this, parameters) as CoroutineDispatcher
    }
}

/** Koin module holder: settingsModule (Dispatchers.IO). unconfinedDispatcherModule binds the same type to Dispatchers.Unconfined and is not in the app list. */
object SettingsModule {
    @JvmField
    val module: Module = settingsModule
}
