/*
 * Runs the platform SDK start-up without A/B testing. It picks the config entry that matches this
 * build's distribution type and premium configuration and starts the shared module list. There is
 * no Houston check, no attribution subscription and no Houston module. An invalid config holder
 * throws, and a missing matching entry leaves every module uninitialized.
 */
package app.platform.init

import amplitude.AmplitudeInitializer
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isValid
import consent.ConsentManager
import platforms.Platforms as PlatformEnvironment
import initflow.InitFlow
import logging.AppLogger
import feature.modules.FeatureModule

class SimpleInitFlow(id: Int = 0) : InitFlow(id) {

    override fun initialize(configHolder: ConfigHolder) {
        AppLogger.debug("SimpleInitFlow begin")
        if (configHolder.isValid) {
            val config = configHolder.platformDistributionConfigs
                .firstOrNull { it.distributionType == PlatformEnvironment.distributionType() }
                ?.configs
                ?.firstOrNull { it.premiumConfiguration == PlatformEnvironment.premiumConfiguration() }

            // This message is logged unconditionally, before the config is checked.
            AppLogger.debug("Platforms SDK's A/B test mode is enabled: false")
            if (config != null) {
                AppLogger.debug("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web")
                // Right after this call, Amplitude's initializer is set as the ConsentManager
                // delegate, but only when it is an AmplitudeInitializer.
                config.initModulesIfExistWithConfig(
                    FeatureModule.SessionTracker,
                    FeatureModule.DeviceInfo,
                    FeatureModule.Consent,
                    FeatureModule.Amplitude,
                    FeatureModule.Braze,
                    FeatureModule.BigFoot,
                    FeatureModule.Adjust,
                    FeatureModule.TransactionManager,
                    FeatureModule.Web
                )
                (FeatureModule.Amplitude.moduleInitializer as? AmplitudeInitializer)?.let { ConsentManager.delegate = it }
            }
        } else {
            throw RuntimeException("Platforms config not valid!")
        }
    }

}
