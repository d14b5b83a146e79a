/*
 * Wires the AM4 module into the host app. initModule turns the app's am4 configuration into a
 * feature set and hands it to Am4Core. The setter overrides pass billing, interstitial, product id
 * and track id values on to the shared ExternalApis and ConsentStateSource holders rather than
 * keeping them here. When the config has no am4 section, Am4Core is not configured and only the
 * absence is logged.
 */
package com.brivirel.am4

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.am4.configuration.ExternalApis
import com.brivirel.am4.configuration.NoIdlingSdk
import com.brivirel.am4.configuration.amConfigurationFeatures
import com.brivirel.android.AppComponents
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.ModuleExtension
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType

/**
 * Initializes the AM4.
 */
@Keep
class Am4ModuleInitializer : ModuleInitializer, ModuleExtension {

    override fun initModule(app: Application, config: AppConfig) {
        // A null result means the app has no AM4 configuration, so only the else branch runs.
        val amConfig = config.am4Config()
        if (amConfig != null) {
            // The as? cast gives null when the app's initializer does not implement NoIdlingSdk,
            // and the install call below is then skipped.
            val noIdlingSdk = AppComponents.instance.initializer() as? NoIdlingSdk
            val features = amConfigurationFeatures {
                am {
                    am4AppId(amConfig.appId())
                    inAppPurchaseManager(amConfig.inAppPurchaseManager())
                    inAppMessageManager(amConfig.inAppMessageManager())
                    purchaseSourceProvider(amConfig.purchaseSourceProvider())
                    // Unlike the other entries, the product id source comes from the app
                    // initializer, not from amConfig.
                    productIdSource(AppComponents.instance.initializer().productIdSource())
                }
                accuracy(amConfig.accuracy())
                accuracyCheckDelay(amConfig.accuracyCheckDelay())
                // install() runs while the builder block executes, so it happens before
                // configure() receives the features.
                noIdlingSdk?.install()
                surveyApi(null)
            }
            Am4Core.instance.configure(features)
        } else {
            ModuleType.Am4.logModuleConfigAbsent()
        }
    }

    override fun setBillingBridge(billingBridge: BillingBridge) {
        ExternalApis.setBillingBridge(billingBridge)
    }

    override fun setInterstitialApi(interstitialApi: InterstitialApi) {
        ExternalApis.setInterstitialApi(interstitialApi)
    }

    override fun setLdTrackId(ldTrackId: String) {
        ConsentStateSource.instance.setLdTrackId(ldTrackId)
    }

    override fun setProductId(productId: String) {
        ExternalApis.setProductId(productId)
    }
}
