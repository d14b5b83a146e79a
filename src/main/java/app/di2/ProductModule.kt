package app.di2

import app.config.strings.TimeOfDayDataSource
import app.config.strings.TimeOfDayPreferences
import org.koin.dsl.module

val productModule = module {

    // Each injection reruns definition 3; the cast throws if it returns another type.
    factory<TimeOfDayDataSource> { parameters ->
        ConfigDefinitions(3)(this, parameters) as TimeOfDayDataSource
    }

    factory<TimeOfDayPreferences> { parameters ->
        StoreDefinitions(3)(this, parameters) as TimeOfDayPreferences
    }
}
