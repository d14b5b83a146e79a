/*
 * Checks new purchases and verifies them with an external verifier. acknowledgePurchase returns
 * early for pending or unspecified-state purchases, may start owned-purchase handling in the
 * background, optionally tracks the purchase, then hands off to verifyPurchase. verifyPurchase
 * rebuilds the purchase list from the billing wrapper's history JSON, adds the new purchase if
 * history lacks its token, and sends the whole list to the verifier with retry. Each verifier
 * outcome updates the purchase-failed state in the store, may launch product handlers, logs an
 * event and maps to a Result. Both entry points depend on the wrapper's connected flag being set
 * first.
 */
package billing

import android.util.Log
import app.codec.tertiary.PicoEventParams
import app.billing.FlowCollectorAdapter
import app.billing.MonopolyError
import app.billing.Purchase2
import app.billing.PurchaseState
import app.crypto2.Result
import app.crypto2.getOrNull
import app.di2.PurchaseEventTracker
import app.flow.UtilsFactory
import app.gesture.StringFormatter
import com.android.billingclient.api.PurchaseHistoryRecord
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.contracts.PurchaseVerificationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The scope runs fire-and-forget product handlers, so their results and failures never reach the
 * Result returned to callers. shouldTrackPurchaseIdentifiers is asked again on every call that
 * reaches tracking.
 */
class PurchaseVerifier(
    private val verifier: OraclePurchaseVerifier,
    private val cache: FlowCollectorAdapter,
    private val connection: BillingClientWrapper,
    private val store: PurchaseFailedStore,
    private val logger: Logger2,
    private val scope: CoroutineScope,
    private val callback: ConfigProvider?,
    private val analytics: PurchaseEventTracker,
    private val shouldTrackPurchaseIdentifiers: suspend () -> Boolean
) {
    /**
     * Returns a failure without touching history or the verifier when the billing wrapper is not
     * connected.
     */
    suspend fun acknowledgePurchase(purchase: Purchase2): Result<PurchaseResult> {
        if (connection.connected) {
            // A pending purchase returns Pending right away, with no tracking or verification.
            if (purchase.purchaseState == PurchaseState.PENDING) {
                return Result.Success(PurchaseResult.Pending(purchase.purchaseToken))
            }
            if (purchase.purchaseState == PurchaseState.UNSPECIFIED_STATE) {
                logEvent(
                    LogEvent(
                        listOf("purchase", "purchaseState", "unspecified"),
                        LogEvent.Severity.WARNING,
                        "Received a new purchase which is in the UNSPECIFIED_STATE state.",
                        null, null, 24
                    )
                )
                return Result.Failure(
                    MonopolyError(
                        "UNSPECIFIED_PURCHASE_STATE",
                        "Received a purchase with unspecified state."
                    )
                )
            }
            // Purchases that are unacknowledged and not consumables get owned-purchase handling
            // launched in the scope. Verification continues without waiting for that handling.
            val available = fetchAvailableProducts(cache)
            if (purchase.productId !in available.consumables.keys && !purchase.isAcknowledged) {
                scope.launch { handleOwnedPurchase(purchase) }
            }
            if (shouldTrackPurchaseIdentifiers()) {
                // A null productId is tracked as an empty string.
                val productId = purchase.productId ?: ""
                analytics.trackPurchase(productId, purchase.purchaseToken, purchase.purchaseTime, PicoEventParams())
            }
            return verifyPurchase(purchase)
        }
        // The not-connected path clears the stored purchase failure before it logs and returns.
        store.clearPurchaseFailure()
        logEvent(
            LogEvent(
                listOf("purchases", "acknowledge", "failed", "notConnected"),
                LogEvent.Severity.WARNING,
                "Received a new purchase to acknowledge but wasn't able to connect.",
                null, null, 24
            )
        )
        return Result.Failure(
            MonopolyError(
                "BILLING_CLIENT_DISCONNECTED",
                "Operation failed because Monopoly was not connected to the billing client."
            )
        )
    }

    fun logEvent(event: LogEvent) {
        logger.log(event)
    }

    /**
     * The connection check applies only when a purchase is given. A null purchase still queries
     * history while disconnected and, on success, returns Purchased with an empty token.
     */
    suspend fun verifyPurchase(purchase: Purchase2?): Result<PurchaseResult> {
        if (!connection.connected && purchase != null) {
            logEvent(
                LogEvent(
                    listOf("purchase", "verification", "failed", "notConnected"),
                    LogEvent.Severity.ERROR,
                    "Received a new purchase to verify but wasn't able to connect.",
                    null, null, 24
                )
            )
            return Result.Failure(
                MonopolyError(
                    "BILLING_CLIENT_DISCONNECTED",
                    "Operation failed because Monopoly was not connected to the billing client."
                )
            )
        }

        val history = connection.queryPurchaseHistory()
        // A failed history query gives an empty list rather than an error. Every history record
        // becomes a Purchase2 in the PURCHASED state.
        val purchases: MutableList<Purchase2> = history.getOrNull()?.map { record: PurchaseHistoryRecord ->
            val json = record.originalJson
            val orderId = JSONObject(json).optString("orderId")
            val packageName = JSONObject(json).optString("packageName")
            val productIds = ArrayList<String>()
            val recordJson: JSONObject = JSONObject(json)
            // A productIds array wins over a single productId field, and only its first entry is
            // kept. For example, ["a","b"] gives productId "a", and a record with neither field
            // gives null.
            if (recordJson.has("productIds")) {
                val array: JSONArray? = recordJson.optJSONArray("productIds")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        productIds.add(array.optString(i))
                    }
                }
            } else if (recordJson.has("productId")) {
                productIds.add(recordJson.optString("productId"))
            }
            val productId = productIds.firstOrNull()
            val purchaseTime = recordJson.optLong("purchaseTime")
            // optString returns an empty string for a missing key. The token therefore falls back
            // to purchaseToken, and then to an empty string.
            val token = recordJson.optString("token", recordJson.optString("purchaseToken"))
            Purchase2(
                orderId, packageName, productId, purchaseTime, token,
                PurchaseState.PURCHASED, true, false
            )
        }?.toMutableList() ?: mutableListOf()

        // Matching is by token only. A new purchase absent from history is appended so that the
        // verifier sees it and the checks below have something to verify.
        if (purchase != null) {
            val found = purchases.any { it.purchaseToken == purchase.purchaseToken }
            if (!found) {
                Log.e("Monopoly", "Missing last purchase from purchase history. Adding it.")
                val productId = purchase.productId ?: ""
                val params = PicoEventParams()
                params.put("productId", productId)
                logEvent(
                    LogEvent(
                        listOf("purchase", "verification", "failed", "missingOldPurchase"),
                        LogEvent.Severity.WARNING,
                        "Missing last purchase from purchase history.",
                        null, params, 8
                    )
                )
                purchases.add(purchase)
            }
        }

        // The list can be empty here only when history is empty and no purchase was passed.
        if (purchases.isEmpty()) {
            logEvent(
                LogEvent(
                    listOf("purchase", "verification", "cancelled"),
                    LogEvent.Severity.INFO,
                    "Monopoly did not verify the purchase, because the purchases list was empty. ",
                    null, null, 24
                )
            )
            return Result.Failure(
                MonopolyError(
                    "NO_PURCHASES_TO_VERIFY",
                    "Failed to verify purchases because there were none to verify."
                )
            )
        }

        // The whole list, not only the new purchase, goes to the verifier, and the call is retried
        // with backoff.
        val verifyResult: PurchaseVerificationResult = UtilsFactory.retryWithBackoffDefault(
            { verifier.verify(purchases) },
            DefinitionDispatcher(0),
            76
        )

        when (verifyResult) {
            is PurchaseVerificationResult.SuccessResult -> {
                // The verified mark is written on the IO dispatcher and awaited before any handler
                // is launched.
                withContext(Dispatchers.IO) { store.markPurchaseVerified() }
                if (purchase == null) {
                    return Result.Success(PurchaseResult.Purchased(""))
                }
                // Available products are fetched again after verification. Consumables are handled
                // even when already acknowledged, and non-consumables only when unacknowledged.
                val available = fetchAvailableProducts(cache)
                val productId = purchase.productId
                if (productId != null && productId in available.consumables.keys) {
                    scope.launch { handleConsumable(productId, purchase) }
                }
                if (productId != null && productId in available.nonConsumables.keys && !purchase.isAcknowledged) {
                    scope.launch { handleNonConsumable(productId, purchase) }
                }
                // Params stay empty when the purchase has no productId.
                val params = PicoEventParams()
                if (productId != null) {
                    params.put("productId", productId)
                }
                logEvent(
                    LogEvent(
                        listOf("purchase", "verification", "success"),
                        null,
                        "Verified a new purchase.",
                        null, params, 10
                    )
                )
                // The callback runs only when the verifier's userInfo lists this product; a null
                // callback skips it.
                if (productId != null && productId in verifyResult.userInfo.availableProducts) {
                    callback?.onProductAvailable()
                }
                return Result.Success(PurchaseResult.Purchased(purchase.purchaseToken))
            }
            is PurchaseVerificationResult.InvalidPurchasesResult -> {
                val newProductId = purchase?.productId
                val params = PicoEventParams()
                // Each listed product is logged under an index-formatted key, so the event shows
                // the whole rejected list. A missing id is logged as an empty string.
                purchases.forEachIndexed { i, existing ->
                    params.put(StringFormatter.format(i, "existingProductId"), existing.productId ?: "")
                }
                if (newProductId != null) {
                    params.put("newProductId", newProductId)
                }
                logEvent(
                    LogEvent(
                        listOf("purchase", "verification", "failed", "invalidPurchases"),
                        LogEvent.Severity.ERROR,
                        "Monopoly encountered invalid purchases. ",
                        null, params, 8
                    )
                )
                // Under the cache lock, the purchase-failed key is set to false in the in-memory
                // map only when the cache is enabled. It is then written to preferences with an
                // asynchronous apply, and update is called for the key.
                synchronized(store.cache) {
                    if (store.cache.enabled) {
                        store.cache.map.put(store.purchaseFailedKey, false)
                    }
                    val key = store.purchaseFailedKey.name
                    val editor = store.cache.prefs.edit()
                    editor.putBoolean(key, false)
                    editor.apply()
                    store.cache.update(store.purchaseFailedKey)
                }
                return verificationFailed()
            }
            is PurchaseVerificationResult.VerificationError -> {
                // The same per-product params as the invalid branch, plus the error description
                // and any verifier info merged in. The verifier's errorType becomes the last event
                // tag.
                val newProductId = purchase?.productId
                val params = PicoEventParams()
                params.put("errorDescription", verifyResult.message)
                purchases.forEachIndexed { i, existing ->
                    params.put(StringFormatter.format(i, "existingProductId"), existing.productId ?: "")
                }
                if (newProductId != null) {
                    params.put("newProductId", newProductId)
                }
                val merged = params.merge(verifyResult.info)
                logEvent(
                    LogEvent(
                        listOf("purchase", "verification", "failed", verifyResult.errorType),
                        LogEvent.Severity.ERROR,
                        "A purchase verifier encountered an error.",
                        null, merged, 8
                    )
                )
                // Unlike the invalid-purchases branch, this path clears the failure through the
                // store instead of writing the key directly.
                store.clearPurchaseFailure()
                return verificationFailed()
            }
        }
    }

    /**
     * Both rejection branches return this same VERIFICATION_FAILED failure, so callers cannot tell
     * them apart from the Result.
     */
    private fun verificationFailed(): Result<PurchaseResult> {
        return Result.Failure(
            MonopolyError("VERIFICATION_FAILED", "Verification with external purchase verifier failed.")
        )
    }
}
