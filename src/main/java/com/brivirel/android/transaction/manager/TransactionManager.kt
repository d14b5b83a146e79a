/*
 * Exposes a process-wide singleton that sets up transaction tracking from the app config and
 * forwards calls to TransactionCore. initModule first builds the response code definer, billing
 * client factory and server API, then, only when a transaction manager config is present,
 * initializes TransactionCore, applies a non-empty ld track id and sets initialized to true.
 * createBillingClient and responseCodeDefiner depend on lateinit fields assigned at the start of
 * initModule, so they must not be used before it runs.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import android.content.Context
import com.brivirel.android.AppComponents
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.api.TMServerApiProvider
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactoryProvider
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerProvider
import com.brivirel.android.config.AppConfig
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType
import com.brivirel.android.transaction.manager.core.TransactionCore
import com.brivirel.android.transaction.manager.core.TransactionCoreConfig
import com.brivirel.android.transaction.manager.data.event.TransactionEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object TransactionManager : ModuleInitializer {

    /**
     * Stays false until initModule finds a transaction manager config and finishes
     * TransactionCore.init; the shown code only ever sets it to true.
     */
    private val initializedState = MutableStateFlow(false)

    /**
     * Returns initialization status
     */
    val initialized: StateFlow<Boolean>
        get() = initializedState

    /**
     * Assigned at the start of initModule whether or not a config is present; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var responseCodeDefiner: ResponseCodeDefiner
    private lateinit var billingClientFactory: BillingClientFactory

    /**
     * Removes all stored transactions
     */
    fun clearTransactions() {
        TransactionCore.clear()
    }

    /**
     * Creates new [BillingClient] wrapper with provided [purchasesUpdatedListener]
     * @param context the context
     * @param purchasesUpdatedListener the callback for purchase updates
     */
    fun createBillingClient(
        context: Context,
        purchasesUpdatedListener: PurchasesUpdatedListener
    ): BillingClient {
        // Throws if initModule has not run yet, because the factory is lateinit; it works even
        // when the config was absent.
        return billingClientFactory.create(context, purchasesUpdatedListener)
    }

    /**
     * Track customer event
     */
    fun trackEvent(event: TransactionEvent, offerPlacementContextHolder: BigFootOfferContextHolder?) {
        TransactionCore.trackEvent(event, offerPlacementContextHolder)
    }

    /**
     * Sets AppsFlyer/LD track id
     * @param ldTrackId AppsFlyer/LD track id
     */
    fun setLdTrackId(ldTrackId: String) {
        TransactionCore.setLdTrackId(ldTrackId)
    }

    /**
     * Sends additional [info] for a given [id] purchase
     */
    fun updateTrackInfo(id: String, info: String) {
        TransactionCore.updateTrackInfo(id, info)
    }

    override fun initModule(app: Application, config: AppConfig) {
        responseCodeDefiner = ResponseCodeDefinerProvider().create()
        billingClientFactory = BillingClientFactoryProvider().create()
        val tmServerApi = TMServerApiProvider().create()

        // Without this config TransactionCore is never initialized and initialized stays false,
        // although the definer and factory above are already set.
        val serverConfig = config.transactionManagerConfig
        if (serverConfig != null) {
            val initConfig = AppComponents.initConfig
            // A null serverUrl in the config falls back to this default.
            val serverUrl = serverConfig.serverUrl ?: "https://subscriptions.example/"
            TransactionCore.init(
                TransactionCoreConfig(
                    serverConfig.apiKey,
                    serverConfig.apiSecretKey,
                    config.adjustConfig.adjustAppToken,
                    initConfig.isDebug,
                    serverUrl,
                    tmServerApi,
                    initConfig.isProduction,
                    serverConfig.isEnabled,
                    AppComponents.verificationComponent,
                    initConfig.verificationToTrackSelector
                )
            )
            // A null or empty ldTrack leaves the track id unset; it is applied only after
            // TransactionCore.init has run.
            config.ldTrack?.let {
                if (it.isNotEmpty()) {
                    setLdTrackId(it)
                }
            }
            // Set last, so observers see true only after the core and any track id are configured.
            initializedState.value = true
        } else {
            ModuleType.TransactionManager.logModuleConfigAbsent()
        }
    }
}
