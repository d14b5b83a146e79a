/*
 * Completes channel with the result and product list; channel is lateinit, so assign a fresh
 * deferred before emit, since a completed one ignores later emits.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CompletableDeferred

class ProductDetailsEmitter {

    lateinit var channel: CompletableDeferred<ProductDetailsResult>

    fun emit(billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>) {
        channel.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
}
