package app.di2

import app.screens.ScreenTypeMapping
import app.screens.ScreenTypeResolver
import org.koin.dsl.module

val proposalModule = module {

    // Each injection reruns definition 3; the cast throws if it returns another type.
    factory<ScreenTypeResolver> { parameters ->
        ScreenDefinitions(3)(this, parameters) as ScreenTypeResolver
    }

    factory<ScreenTypeMapping> { parameters ->
        MappingDefinitions(3)(this, parameters) as ScreenTypeMapping
    }
}
