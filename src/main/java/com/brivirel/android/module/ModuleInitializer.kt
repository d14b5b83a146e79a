package com.brivirel.android.module

import android.app.Application
import com.brivirel.android.config.Config

/**
 * A platform SDK module's start-up: FeatureModule finds it by class name and the init flows call
 * it with the matching platforms config entry.
 */
interface ModuleInitializer {
    fun initModule(application: Application, config: Config)
}
