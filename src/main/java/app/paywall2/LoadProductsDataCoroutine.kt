/*
 * Loads product details for each product id in the web paywall configuration, in order, and hands
 * the full list to the view model's onProductsLoaded. A product whose lookups both fail stops the
 * loop. An error is posted and no list is delivered, not even the products already loaded.
 */
package app.paywall2

import app.crypto2.Result
import app.paywall.errors.ProductLoadingError
import app.paywall.webui.WebUiPaywallViewModel
import com.dormevan.monopoly.product.ProductDetails
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallConfigurator

internal class LoadProductsDataCoroutine(
    private val configurator: WebUiPaywallViewModel
) {

    suspend fun run() {

        // The cast requires the view model's configurator to be a WebUiPaywallConfigurator. Any
        // other type throws ClassCastException.
        val products = (configurator.configurator as WebUiPaywallConfigurator).webPaywall
            .productIds
        val productDetailsList = mutableListOf<ProductDetails>()

        for (product in products) {
            var result =
                configurator.productRepository.purchaseProduct(product)

            // Fall back to a second lookup when the first one fails
            if (result is Result.Failure<*>) {
                result = configurator.productRepository.loadProduct(product)
            }

            when (result) {
                is Result.Success<*> -> productDetailsList.add(result.value as ProductDetails)
                is Result.Failure<*> -> {
                    // This uses LiveData.setValue, so run must be called on the main thread.
                    configurator.errorLiveData.value =
                        ProductLoadingError("Failed to load details for product: $product")
                    return
                }
            }
        }

        configurator.onProductsLoaded(productDetailsList)
    }
}
