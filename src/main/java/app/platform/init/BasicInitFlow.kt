/*
 * Picks the config that matches the current distribution type and premium configuration and
 * initializes a reduced module set from it. When either lookup finds no match, nothing runs and
 * nothing is thrown.
 */
package app.platform.init

import amplitude.AmplitudeModule
import analytics.AnalyticsHolder
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModulesIfExistWithConfig
import initflow.InitFlow as BaseInitFlow
import feature.modules.FeatureModule
import platforms.Platforms

class BasicInitFlow(kind: Int = 0) : BaseInitFlow(kind) {

    override fun initialize(holder: ConfigHolder) {
        holder.platformDistributionConfigs.find { it.distributionType == Platforms.distributionType() }?.configs?.find { it.premiumConfiguration == Platforms.premiumConfiguration() }?.let { config ->
            config.initModulesIfExistWithConfig(
                FeatureModule.SessionTracker,
                FeatureModule.DeviceInfo,
                FeatureModule.Consent,
                FeatureModule.Advertiser,
                FeatureModule.Auth
            )

            // Amplitude is not in the list above. Its initializer is published to AnalyticsHolder
            // only when it is an AmplitudeModule; otherwise the holder keeps its previous value.
            val analytic = FeatureModule.Amplitude.moduleInitializer
            (analytic as? AmplitudeModule)?.let {
                AnalyticsHolder.amplitude = it
            }
        }
    }
}
