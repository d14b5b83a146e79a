package app.di2

// Left out (on compile-excludes.txt): the registrations of proposalModule (OnboardingModule).
// ScreenTypeResolver, ScreenTypeMapping and MappingDefinitions are declared nowhere, nothing in the
// tree asks for either type, and ScreenDefinitions has no kind 3 yet. The lines are kept exactly.

import app.screens.ScreenTypeMapping
import app.screens.ScreenTypeResolver
import org.koin.dsl.module

val proposalModuleOtherParts = module {

    // Each injection reruns definition 3; the cast throws if it returns another type.
    factory<ScreenTypeResolver> { parameters ->
        ScreenDefinitions(3)(this, parameters) as ScreenTypeResolver
    }

    factory<ScreenTypeMapping> { parameters ->
        MappingDefinitions(3)(this, parameters) as ScreenTypeMapping
    }
}
