/*
 * Starts device-info handling at module start by initializing DeviceInfoManager; the app and its
 * config are not used.
 */
package com.brivirel.device.info

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config as AppConfig
import com.brivirel.android.module.ModuleInitializer

@Keep
internal class DeviceInfoModuleInitializer : ModuleInitializer {

    override fun initModule(app: Application, config: AppConfig) {
        DeviceInfoManager.initialize()
    }
}
