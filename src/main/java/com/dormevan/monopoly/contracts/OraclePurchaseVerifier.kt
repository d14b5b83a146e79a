/*
 * Sends owned purchases to the server's verify path and turns the answer into a verification
 * result. verify builds the body as plain maps and posts it through the Oracle service. It reads
 * the reply with a Moshi adapter for a map from key to transaction list, and uses only the
 * "transactions" entry. A failed call, an empty transaction list and any transaction with an error
 * code each lead away from success.
 */
package com.dormevan.monopoly.contracts

import app.billing.AvailableProducts
import app.billing.Purchase
import app.billing.UserInfo
import app.codec.tertiary.PicoEventParams
import app.oracle.OracleService
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import results.Result

/**
 * Verifies store purchases with the app's server: the purchases go up as [Request], each
 * transaction comes back with its product id and, when it is not valid, an error code.
 * Written from its callers (PurchaseVerifier, the Koin billing definitions) and its JSON adapters.
 */
class OraclePurchaseVerifier(private val oracleService: OracleService) {

    /**
     * Describes the request body's shape; verify builds the same keys itself from plain maps.
     */
    @JsonClass(generateAdapter = true)
    data class Request(val purchases: List<Purchase>) {
        @JsonClass(generateAdapter = true)
        data class Purchase(
            val orderId: String?,
            val packageName: String?,
            val productId: String?,
            val purchaseTime: Long,
            val purchaseToken: String,
        )
    }

    class Response {
        /**
         * error_code is null for a transaction the server accepted.
         */
        @JsonClass(generateAdapter = true)
        data class TransactionResponse(
            @Json(name = "product_id") val productId: String,
            @Json(name = "error_code") val errorCode: Int?,
        )
    }

    suspend fun verify(purchases: List<Purchase>): PurchaseVerificationResult {
        val body = mapOf(
            "purchases" to purchases.map {
                mapOf(
                    "orderId" to it.orderId,
                    "packageName" to it.packageName,
                    "productId" to it.productId,
                    "purchaseTime" to it.purchaseTime,
                    "purchaseToken" to it.purchaseToken,
                )
            },
        )
        // A transport or server failure becomes Error with the failure's text and empty event
        // params.
        return when (val result = oracleService.execute(PATH, OracleHttpRequestMethod.POST, body)) {
            is Result.Failure -> PurchaseVerificationResult.Error(
                "Purchase verification failed", result.error.toString(), PicoEventParams(),
            )
            is Result.Success -> {
                // A missing key or a null parse leaves the list empty, which ends in
                // InvalidPurchases naming no products.
                val transactions = adapter.fromJson(result.value)?.get("transactions").orEmpty()
                val invalid = transactions.filter { it.errorCode != null }
                // Example: transactions a with no code and b with code 7 give "Invalid purchases:
                // b (7)"; a and c both without codes give Success listing a and c.
                if (invalid.isEmpty() && transactions.isNotEmpty()) {
                    val ids = ArrayList(transactions.map { it.productId })
                    // Only the verified product ids are filled in; the other user fields and the
                    // product maps stay empty.
                    PurchaseVerificationResult.Success(
                        UserInfo(false, ids, emptyList(), arrayListOf<Any>(), emptyMap(), arrayListOf<Any>()),
                        AvailableProducts(linkedMapOf<Any, Any>(), linkedMapOf<Any, Any>(), linkedMapOf<Any, Any>()),
                    )
                } else {
                    PurchaseVerificationResult.InvalidPurchases(
                        "Invalid purchases: " + invalid.joinToString { "${it.productId} (${it.errorCode})" },
                    )
                }
            }
        }
    }

    private companion object {
        const val PATH = "v2/users/purchases/verify"
        /**
         * Built once for the class; Moshi finds TransactionResponse's generated adapter through
         * its annotation.
         */
        val adapter = Moshi.Builder().build().adapter<Map<String, List<Response.TransactionResponse>>>(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(List::class.java, Response.TransactionResponse::class.java),
            ),
        )
    }
}
