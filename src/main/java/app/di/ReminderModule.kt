package app.di

import app.di2.FadePresets
import app.di2.SlidePresets
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module holder: the reminder schedulers and publishers and the reminder/oracle session observers. */
object ReminderModule {
    @JvmField
    val module: Module = module {
        includes(FadePresets.FADE_PRESET, SlidePresets.SLIDE_PRESET)
    }
}
