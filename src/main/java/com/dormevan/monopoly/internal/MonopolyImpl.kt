package com.dormevan.monopoly.internal

import android.app.Activity
import app.billing.ProrationMode
import app.billing.Purchase
import app.billing.PurchaseOption
import app.billing.PurchaseResult
import app.billing.PurchaseServiceWithState
import app.billing.PurchaseState
import app.billing.TrackingData
import app.billing.UserInfo
import app.crypto2.Result
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.contracts.PurchaseVerificationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import playbilling.PlayBillingStandIn

/**
 * The purchase service behind PurchaseService.factory, written from its callers (the paywall view
 * models, SubscribeCoroutine, LoadProductsDataCoroutine): products and purchases come from the
 * store (here [PlayBillingStandIn]); a purchase counts only once the app's server has verified
 * it through [verifier].
 */
class MonopolyImpl(private val verifier: OraclePurchaseVerifier) : PurchaseServiceWithState {
    private val verified = MutableStateFlow<List<Purchase>>(emptyList())
    private val events = MutableSharedFlow<PurchaseResult>(extraBufferCapacity = 1)

    /** Result<Throwable, PurchaseResult>: PURCHASED only after the store bought and the server verified. */
    override suspend fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
        productSpec: ProrationMode,
        purchaseOption: PurchaseOption,
        challengeSortItem: TrackingData,
    ): Any? {
        val result = when (val code = PlayBillingStandIn.launchBillingFlow(activity, productId)) {
            BillingResponseCode.OK -> if (restorePurchases() == true) PurchaseResult.PURCHASED else {
                return Result.Failure(IllegalStateException("The purchase of $productId was not verified"))
            }
            BillingResponseCode.USER_CANCELED -> PurchaseResult.USER_CANCELLED
            else -> return Result.Failure(IllegalStateException("Purchase of $productId failed: billing response $code"))
        }
        events.tryEmit(result)
        return Result.Success(result)
    }

    override fun purchaseEvents(): Flow<PurchaseResult> = events

    override fun purchaseInfo(): Flow<UserInfo> = verified.map { purchases ->
        UserInfo(
            purchases.isEmpty(), ArrayList(purchases.mapNotNull { it.productId }), emptyList(),
            arrayListOf<Any>(), emptyMap(), arrayListOf<Any>(),
        )
    }

    /** The subscription product's details, Result<Throwable, ProductDetails>. */
    override suspend fun purchaseProduct(productId: String): Any? =
        PlayBillingStandIn.queryProductDetails(productId)?.let { Result.Success(it) }
            ?: Result.Failure(IllegalStateException("No product details for $productId"))

    /** The one-time product's details, looked up the same way. */
    override suspend fun loadProduct(productId: String): Any? = purchaseProduct(productId)

    /**
     * Sends what the store reports as bought to the server; true when it verified any of it.
     */
    override suspend fun restorePurchases(): Any? {
        val owned = PlayBillingStandIn.queryPurchases().filter { it.purchaseState == PurchaseState.PURCHASED }
        if (owned.isEmpty()) {
            verified.value = emptyList()
            return false
        }
        val valid = verifier.verify(owned) is PurchaseVerificationResult.Success
        verified.value = if (valid) owned else emptyList()
        return valid
    }

    /** The verified purchases. */
    override fun purchaseStatus(): Flow<List<Purchase>> = verified

    override fun purchaseState(): Flow<List<Purchase>> = verified
}
