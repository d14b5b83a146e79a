package playbilling

import android.app.Activity
import app.billing.Purchase
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.dormevan.monopoly.product.ProductDetails
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stands in for Google Play Billing (the Play Store's billing service, which this machine lacks):
 * it sells nothing. A product query finds no product, a purchase flow ends BILLING_UNAVAILABLE,
 * and the store reports no purchases, so nobody becomes premium through it.
 */
object PlayBillingStandIn {
    /** What the store reports as bought: nothing (only code among the tests may put a purchase here). */
    val purchases = MutableStateFlow<List<Purchase>>(emptyList())

    /** The products the store knows: none (only code among the tests may put a product here). */
    val products = mutableMapOf<String, ProductDetails>()

    fun queryProductDetails(productId: String): ProductDetails? = products[productId]

    fun launchBillingFlow(activity: Activity, productId: String): Int = BillingResponseCode.BILLING_UNAVAILABLE

    fun queryPurchases(): List<Purchase> = purchases.value
}
