/*
 * Runs the full SDK start-up sequence from a ConfigHolder, and throws if the holder is invalid. It
 * selects the first distribution config matching Platforms.distributionType(), then the first
 * entry matching Platforms.premiumConfiguration(), and passes the module list to
 * initModulesIfExistWithConfig. It then wires follow-up calls between modules, so Am4 hears about
 * the advertiser and billing, and AnalyticsHolder receives Amplitude. When Houston A/B mode is
 * off, analytics starts at once. When it is on, Adjust tracking, the transaction manager,
 * analytics and Am4 wait for the first attribution emission, and Houston is initialized last.
 */
package app.platform.init

import advertiser.AdvertiserModule
import amplitude.AmplitudeModule
import analytics.AnalyticsHolder
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.AnalyticsApi
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.ext.BillingApi
import com.brivirel.android.ext.TransactionManagerApi
import initflow.InitFlow as BaseInitFlow
import logging.AppLogger
import feature.modules.FeatureModule
import platforms.Platforms

class PlatformsInitFlow(kind: Int = 0) : BaseInitFlow(kind) {

    override fun initialize(holder: ConfigHolder) {
        AppLogger.debug("DefaultInitFlow begin")
        if (holder.isValid) {
            AppLogger.debug("custom AB test is false")
            // If no distribution or premium configuration matches, the whole block is skipped
            // silently and no module is initialized.
            holder.platformDistributionConfigs.find { it.distributionType == Platforms.distributionType() }?.configs?.find { it.premiumConfiguration == Platforms.premiumConfiguration() }?.let { config ->
                val houstonEnabled = config.isHoustonEnabled
                AppLogger.debug("Platforms SDK's A/B test mode is enabled: $houstonEnabled")
                AppLogger.debug("Initializing platforms SDK's: Session Tracker -> BigFot -> AM4G -> Advertiser -> Adjust -> TransactionManager -> Auth -> Web")
                // Modules are handed over in this order; the follow-up steps below read each
                // module's moduleInitializer afterwards.
                config.initModulesIfExistWithConfig(
                    FeatureModule.SessionTracker,
                    FeatureModule.DeviceInfo,
                    FeatureModule.Consent,
                    FeatureModule.Amplitude,
                    FeatureModule.Analytics,
                    FeatureModule.Braze,
                    FeatureModule.BigFoot,
                    FeatureModule.Am4,
                    FeatureModule.Advertiser,
                    FeatureModule.Adjust,
                    FeatureModule.TransactionManager,
                    FeatureModule.Auth,
                    FeatureModule.Web
                )

                // Am4 is told about the advertiser only when the advertiser initializer is an
                // AdvertiserModule. The cast to AppMessages4Api is unchecked, so Am4's initializer
                // must implement it whenever this branch runs.
                val advertiser = FeatureModule.Advertiser.moduleInitializer
                if (advertiser is AdvertiserModule) {
                    (FeatureModule.Am4.moduleInitializer as AppMessages4Api).onAdvertiserReady()
                }

                // Billing is not in the init list above; it starts only if its initializer is
                // already a BillingApi, and start() runs before Am4 is notified.
                val billing = FeatureModule.Billing.moduleInitializer as? BillingApi
                if (billing != null) {
                    val appMessages = FeatureModule.Am4.moduleInitializer as AppMessages4Api
                    billing.start()
                    appMessages.onBillingReady()
                }

                val analytic = FeatureModule.Amplitude.moduleInitializer
                if (analytic is AmplitudeModule) {
                    AnalyticsHolder.amplitude = analytic
                }

                // Without Houston, analytics starts immediately and the transaction manager and
                // Adjust config tracking are not triggered from this method.
                if (!houstonEnabled) {
                    AppLogger.debug("no AB Test")
                    val analytics = FeatureModule.Analytics.moduleInitializer
                    (analytics as AnalyticsApi).start()
                    AppLogger.debug("initialization finished")
                } else {
                    var disposable: io.reactivex.disposables.Disposable? = null
                    AppLogger.debug("start waiting for attribution")
                    Platforms.attributionSources.also { attributionManager ->
                        attributionManager.attribution.subscribe({
                            AppLogger.debug("attribution is ready")
                            disposable?.dispose()
                            config.setLdTrack(null)
                            AppLogger.debug("got ldTrackId null, going to track config to adjust")
                            FeatureModule.Adjust.moduleInitializer.let { adjustInitializer ->
                                (adjustInitializer as AdjustApi).trackConfig()
                            }
                            FeatureModule.TransactionManager.moduleInitializer.let { transactionManagerInitializer ->
                                (transactionManagerInitializer as TransactionManagerApi).start()
                            }
                            FeatureModule.Analytics.moduleInitializer.let { analyticsInitializer ->
                                (analyticsInitializer as AnalyticsApi).start()
                            }
                            FeatureModule.Am4.moduleInitializer.let { am4Initializer ->
                                (am4Initializer as AppMessages4Api).onAttributionReady()
                            }
                            AppLogger.debug("initialization finished")
                        }, { error ->
                            AppLogger.error(error, "Error occurred during attribution forwarding")
                        })
                        // Each reattribution is forwarded to Adjust, whose initializer must be an
                        // AdjustApi, and to BigFoot only if its initializer is a BigFootApi.
                        attributionManager.reattribution.subscribe({
                            FeatureModule.Adjust.moduleInitializer.let { adjustInitializer ->
                                (adjustInitializer as AdjustApi).onReattribution()
                            }
                            FeatureModule.BigFoot.moduleInitializer.let { bigFootInitializer ->
                                (bigFootInitializer as? BigFootApi)?.onReattribution()
                            }
                        }, { error ->
                            AppLogger.error(error, "Error occurred during reattribution forwarding")
                        })
                    }
                    AppLogger.debug("Initializing Houston")
                    // Houston is initialized only after both subscriptions are registered.
                    config.initModuleIfExistWithConfig(FeatureModule.Houston)
                }
            }
        } else {
            // An invalid holder aborts start-up with a RuntimeException before any module is
            // touched.
            throw RuntimeException("Platforms config not valid!")
        }
    }
}
