/*
 * Queries current purchases of one product type and, when the billing result maps to success,
 * converts each purchase into Purchase2 with PurchaseMapper; an error result is returned
 * unchanged.
 */
package billing

import com.android.billingclient.api.queryPurchasesAsync
import functional.Result
import app.billing.Purchase2

class QueryPurchases(private val billingWrapper: BillingClientWrapper, private val productType: String) {

    suspend operator fun invoke(): Result<BillingError, List<Purchase2>> {

        val (result, list) = billingWrapper.billingClient.queryPurchasesAsync(productType)

        return when (val checked = result.toResult()) {
            is Result.Error -> checked
            is Result.Success -> Result.Success(list.map(PurchaseMapper::mapPurchase))
        }
    }

}
