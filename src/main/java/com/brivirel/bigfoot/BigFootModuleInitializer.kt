/*
 * Sets up the BigFoot SDK at app start from the app configuration and forwards LD track ids to it
 * as events. When a BigFoot section is present, its values fill an SDK config, the environment
 * follows the debug flag, and BigFoot is initialised. When it is absent, only that absence is
 * logged.
 */
package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.AppComponents
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.LdTrackable
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType
import com.brivirel.bigfoot.configuration.BigFootEnvironment
import com.brivirel.bigfoot.configuration.createConfig
import com.brivirel.bigfoot.model.events.EventFactory
import com.brivirel.bigfoot.model.events.EventSource
import com.brivirel.bigfoot.model.events.LdTrackEvent

@Keep
internal class BigFootModuleInitializer : ModuleInitializer, LdTrackable {

    private val isDebug: Boolean
        get() = AppComponents.buildInfo.isDebug

    override fun initModule(app: Application, config: AppConfig) {
        val bigFootConfig = config.bigFoot
        if (bigFootConfig != null) {
            // Debug builds use DEVELOPMENT, all others PRODUCTION.
            val bigFootEnvironment =
                if (isDebug) BigFootEnvironment.DEVELOPMENT else BigFootEnvironment.PRODUCTION
            val logConfig = AppComponents.logConfig
            val bigFootSdkConfig = createConfig {
                api {
                    apiToken(bigFootConfig.apiToken)
                }
                appKey(bigFootConfig.appKey)
                environment(bigFootEnvironment)
                logConfig(logConfig)
                serverUrl(bigFootConfig.serverUrl)
                collectUrl(bigFootConfig.collectUrl)
                platform(bigFootConfig.platform)
                sourceName(bigFootConfig.sourceName)
                // Null optional flags fall back to false, here and for the logging switch below.
                testMode(bigFootConfig.testMode ?: false)
            }
            // Set before init, so the flag is already in place while BigFoot starts.
            BigFoot.isDebugEnabled = bigFootConfig.loggingEnabled ?: false
            BigFoot.init(bigFootSdkConfig, app)
        } else {
            ModuleType.BigFoot.logModuleConfigAbsent()
        }
    }

    /**
     * Wraps both ids in an LD_TRACK event with a fixed source tag and sends it through BigFoot.
     */
    override fun setLdTrackId(ldTrackId: String, testId: String) {
        BigFoot.sendEvent(
            EventFactory.create(
                LdTrackEvent(EventSource.Type.LD_TRACK, testId, ldTrackId),
                "com.brivirel.bigfoot:2.57.0"
            )
        )
    }
}
