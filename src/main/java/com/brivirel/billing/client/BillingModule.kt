/*
 * Plugs billing into the module system: module start does nothing, and each request for a billing
 * bridge builds a new BillingBridgeImpl, so callers share no bridge instance.
 */
package com.brivirel.billing.client

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.BillingBridgeProvider
import com.brivirel.android.module.ModuleInitializer

@Keep
internal class BillingModule : ModuleInitializer, BillingBridgeProvider {

    override fun initModule(app: Application, config: AppConfig) = Unit

    override fun provideBillingBridge(): BillingBridge {
        return BillingBridgeImpl()
    }
}
