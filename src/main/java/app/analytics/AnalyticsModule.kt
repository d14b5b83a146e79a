package app.analytics

import app.di2.platformsModule
import org.koin.core.module.Module

/** Koin module holder: the platforms bindings: analytics trackers, sessions, premium checks, subs hooks, paywall. */
object AnalyticsModule {
    @JvmField
    val module: Module = platformsModule
}
