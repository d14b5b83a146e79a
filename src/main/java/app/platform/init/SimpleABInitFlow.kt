/*
 * Runs the platform SDK start-up for the A/B test variant. It picks the config entry that matches
 * this build's distribution type and premium configuration, stops with a warning when that entry
 * has no Houston setup, and otherwise starts the shared module list in order. It subscribes to the
 * attribution and reattribution streams so that Adjust, TransactionManager and BigFoot are told
 * when those arrive, and it starts Houston last. An invalid config holder throws, while a missing
 * matching entry simply does nothing.
 */
package app.platform.init

import amplitude.AmplitudeInitializer
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.ext.TransactionManagerApi
import consent.ConsentManager
import platforms.Platforms as PlatformEnvironment
import initflow.InitFlow
import logging.AppLogger
import feature.modules.FeatureModule

class SimpleABInitFlow(id: Int = 0) : InitFlow(id) {

    override fun initialize(configHolder: ConfigHolder) {
        AppLogger.debug("SimpleABInitFlow begin")
        if (configHolder.isValid) {
            // Both lookups take the first match; if either finds none, config is null and the flow
            // ends without initializing anything.
            val config = configHolder.platformDistributionConfigs
                .firstOrNull { it.distributionType == PlatformEnvironment.distributionType() }
                ?.configs
                ?.firstOrNull { it.premiumConfiguration == PlatformEnvironment.premiumConfiguration() }

            if (config != null) {
                // Returning here skips every module, both subscriptions and Houston alike.
                if (!config.isHoustonEnabled) {
                    AppLogger.warn("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
                    return
                }
                AppLogger.debug("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")
                // Right after this call, Amplitude becomes the ConsentManager delegate, but only
                // if its initializer is an AmplitudeInitializer.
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

                AppLogger.debug("start waiting for attribution")
                PlatformEnvironment.attributionSources.attribution
                    .subscribe(
                        {
                            AppLogger.debug("attribution is ready")
                            // The LdTrack value is cleared before Adjust and then
                            // TransactionManager are told that attribution is ready.
                            config.setLdTrack(null)
                            AppLogger.debug("got ldTrackId null, going to track it to adjust")
                            FeatureModule.Adjust.moduleInitializer.let { it as AdjustApi }.onAttributionReady()
                            FeatureModule.TransactionManager.moduleInitializer.let { it as TransactionManagerApi }.onAttributionReady()
                            AppLogger.debug("initialization finished")
                        },
                        {
                            AppLogger.error(it, "Error occurred during attribution forwarding")
                        }
                    )

                PlatformEnvironment.attributionSources.reattribution
                    .subscribe(
                        {
                            FeatureModule.Adjust.moduleInitializer.let { it as AdjustApi }.onReattribution()
                            // BigFoot uses a safe cast, so an initializer of another type is
                            // skipped, while Adjust is cast without that fallback.
                            FeatureModule.BigFoot.moduleInitializer.let { it as? BigFootApi }?.onReattribution()
                        },
                        {
                            AppLogger.error(it, "Error occurred during reattribution forwarding")
                        }
                    )

                AppLogger.debug("Initializing Houston")
                // Houston is started after both subscriptions are registered and after every other
                // module.
                config.initModuleIfExistWithConfig(FeatureModule.Houston)
            }
        } else {
            throw RuntimeException("Platforms config not valid!")
        }
    }

}
