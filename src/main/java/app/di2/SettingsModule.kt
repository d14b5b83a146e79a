package app.di2

import kotlinx.coroutines.CoroutineDispatcher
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
