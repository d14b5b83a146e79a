/*
 * Builds one product-details query for a fixed list of ids and a single product type, runs it
 * through the billing client held by the wrapper, and turns the response into either the billing
 * error or the returned details paired with the requested ids that got no match.
 */
package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import functional.Result

class QueryProductsDetails(
    private val productIds: List<String>,
    private val billingWrapper: BillingClientWrapper,
    private val productType: String,
) {

    suspend operator fun invoke(): Result<BillingError, Pair<List<ProductDetails>?, List<String>>> {
        val products = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(productType)
                .build()
        }

        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        val (billingResult, productDetailsList) = billingWrapper.billingClient.queryProductDetails(
            queryParams
        )

        return when (val checked = billingResult.toResult()) {
            is Result.Error -> checked
            is Result.Success -> {
                // Requested ids for which the billing client returned no details
                val unknownProductIds = productIds.filterNot { id ->
                    productDetailsList!!.any { it.productId == id }
                }

                // For example, requesting ids a and b when details come back only for a gives the
                // pair (details, [b]).
                Result.Success(productDetailsList to unknownProductIds)
            }
        }
    }
}
