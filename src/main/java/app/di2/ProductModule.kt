/*
 * Registers four factory bindings that delegate to indexed definition classes and cast the untyped
 * result to the declared type, plus a DeviceInfo factory; being factories, each injection builds a
 * new instance.
 */
package app.di2

import app.di3.ApplicationProvider
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.TimeOfDaySettings
import device.DeviceInfo
import org.koin.dsl.module

val productModule = module {

    factory<TimeOfDaySettings> { parameters ->
        SettingsDefinitions(3)(this, parameters) as TimeOfDaySettings
    }

    // The TimeOfDayChecker it builds resolves TimeOfDaySettings through the factory above.
    factory<TimeOfDayChecker> { parameters ->
        CoreDefinitions2(4)(this, parameters) as TimeOfDayChecker
    }

    factory<OnboardingStore> { parameters ->
        ServiceDefinitions3(3)(this, parameters) as OnboardingStore
    }

    factory<ApplicationProvider> { parameters ->
        FactoryDefinitions5(2)(this, parameters) as ApplicationProvider
    }

    // The five-stars prompt and the settings list inject it; nothing else registered it.
    factory { DeviceInfo(get()) }
}
