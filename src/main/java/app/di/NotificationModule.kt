package app.di

import app.di2.ZoomPresets
import app.habit.schedule.SwitchFunction
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module holder: the notification channels, notification data, formatters and the notification permission flow. */
object NotificationModule {
    @JvmField
    val module: Module = module {
        includes(ZoomPresets.ZOOM_PRESET, module { SwitchFunction(2).invoke(this) })
    }
}
