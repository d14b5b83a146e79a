/*
 * Runs a purchase-history query for one product type and returns the records, or the billing error
 * when the client's result does not map to success.
 */
package billing

import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.queryPurchaseHistory
import functional.Result

class QueryPurchaseHistory(private val billingWrapper: BillingClientWrapper, private val productType: String) {

    suspend operator fun invoke(): Result<BillingError, List<PurchaseHistoryRecord>> {
        val (result, list) = billingWrapper.billingClient.queryPurchaseHistory(productType)

        return when (val checked = result.toResult()) {
            is Result.Error -> checked
            is Result.Success -> if (list != null) {
                Result.Success(list)
            } else {
                Result.Error(
                    BillingError(
                        BillingError.Type.Unknown,
                        "The billing client reported a successful query, but the result was null."
                    )
                )
            }
        }
    }

}
