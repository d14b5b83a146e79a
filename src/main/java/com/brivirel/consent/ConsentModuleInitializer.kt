package com.brivirel.consent

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config as AppConfig
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType

/**
 * ModuleInitializer for Consent module.
 */
@Keep
internal class ConsentModuleInitializer : ModuleInitializer {

    override fun initModule(app: Application, config: AppConfig) {
        val configParams = config.consentConfig
        // Without a consent config, ConsentListeners is not initialized here and only the absence
        // is logged.
        if (configParams != null) {
            // Only uid and locale are passed on from the app config.
            val consentConfig = ConsentConfigBuilder {
                uid(configParams.appId)
                locale(configParams.appUrl)
            }
            ConsentListeners.initialize(consentConfig)
        } else {
            ModuleType.Consent.logModuleConfigAbsent()
        }
    }
}
