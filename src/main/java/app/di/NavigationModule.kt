package app.di

import app.di2.CurvePresets
import org.koin.core.module.Module

/** Koin module holder: the deep link scheme, host and parameter names. */
object NavigationModule {
    @JvmField
    val module: Module = CurvePresets.CURVE_PRESET
}
