package app.di

import app.di2.PresetRegistry
import org.koin.core.module.Module

/** Koin module holder: the habit and challenge use cases (day bounds, schedulers, challenge scope, syncer, record builder). */
object ChallengeModule {
    @JvmField
    val module: Module = PresetRegistry.LINEAR
}
