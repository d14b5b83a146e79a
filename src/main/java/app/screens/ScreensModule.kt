package app.screens

import app.di2.BouncePresets
import org.koin.core.module.Module

/** Koin module holder: the view models of the screens. */
object ScreensModule {
    @JvmField
    val module: Module = BouncePresets.BOUNCE_PRESET
}
