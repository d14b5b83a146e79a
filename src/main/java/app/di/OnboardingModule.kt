package app.di

import app.di2.proposalModule
import org.koin.core.module.Module

/** Koin module holder: the screen type resolver and mapping of the proposal screens. */
object OnboardingModule {
    @JvmField
    val module: Module = proposalModule
}
