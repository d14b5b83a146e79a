/*
 * Sets up the Facebook SDK, then, under a lock on Platforms, initializes the platform layer once:
 * it stores the application as the shared context, starts InitBlock on a new thread, fills in the
 * Platforms settings, and starts an init flow chosen by module availability. Billing refresh and
 * event listening follow on every call.
 */
package app.config.strings

import android.app.Application
import app.codec.primary.AppContextHolder
import app.codec.primary.InitBlock
import app.platform.init.BasicInitFlow
import app.platform.init.PlatformConfig
import app.platform.init.PlatformsInitFlow
import app.platform.init.SimpleABInitFlow
import app.platform.init.SimpleInitFlow
import app.premium.BillingManager
import com.brivirel.android.config.ConfigHolderFactory
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import events.AppEventsHolder
import feature.modules.FeatureModule
import feature.modules.ModuleAvailabilityCache
import initflow.InitFlow
import kotlin.concurrent.thread
import logging.AppLogger
import org.koin.core.component.KoinComponent
import platforms.Platforms
import remoteconfig.RemoteConfigRepository

/**
 * Initializes Core APIs and third-party SDKs.
 */
internal class PlatformsInitializer(
    private val application: Application,
    private val platformConfig: PlatformConfig,
    private val appEventsHolder: AppEventsHolder,
    apiKey: String,
    private val repository: RemoteConfigRepository,
    private val billingManager: BillingManager,
) : KoinComponent {

    fun start() {
        // Configure third-party SDKs
        FacebookSdk.sdkInitialize(application)
        // Runs on every call to start, outside the one-time guard below.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)

        // Locking Platforms makes concurrent start calls wait, so the null check and the setup
        // under it happen only once.
        synchronized(Platforms) {
            AppLogger.log("start Platforms initialization")
            // Platforms are initialized only once, on the first call
            if (AppContextHolder.context == null) {
                // Checked again under the AppContextHolder lock, so a context that other code set
                // while holding that lock is kept.
                synchronized(AppContextHolder) {
                    if (AppContextHolder.context == null) {
                        AppContextHolder.context = application
                    }
                }
                AppLogger.log("AppContext is ready")
                // InitBlock runs on its own thread, and setup here continues without waiting for
                // it.
                thread(block = InitBlock)
                Platforms.config = platformConfig
                AppLogger.log("dev analytics enabled = true")
                // The config holder must be set here, because the init flow below receives it.
                Platforms.configHolder = ConfigHolderFactory().getConfigHolder(platformConfig)
                AppLogger.log("platforms config is parsed")
                AppLogger.log("your distribution type is ${Platforms.distributionType}")
                Platforms.premiumConfiguration = platformConfig.premiumConfiguration()
                AppLogger.log("your premium configuration is ${Platforms.premiumConfiguration}")

                // Pick the initialization flow by the available modules
                val initFlow: InitFlow = when {
                    // Branches are tried in order, so Am4 wins whenever it is present. For
                    // example, Houston with TransactionManager but no Am4 gives SimpleABInitFlow,
                    // and TransactionManager alone gives SimpleInitFlow.
                    ModuleAvailabilityCache.isAvailable(FeatureModule.Am4) -> PlatformsInitFlow()
                    ModuleAvailabilityCache.isAvailable(FeatureModule.Houston) and ModuleAvailabilityCache.isAvailable(
                        FeatureModule.TransactionManager
                    ) -> SimpleABInitFlow()
                    ModuleAvailabilityCache.isAvailable(FeatureModule.TransactionManager) -> SimpleInitFlow()
                    else -> BasicInitFlow()
                }
                AppLogger.log("your initialization flow is $initFlow, start initialization ...")
                initFlow.start(Platforms.configHolder)
            }
        }
        // These run outside the lock, so they run on every call, including calls made after
        // Platforms was already initialized.
        billingManager.refreshSubscription()
        appEventsHolder.startListeningEvents()
    }
}
