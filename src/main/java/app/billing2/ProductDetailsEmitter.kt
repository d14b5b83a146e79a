package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kh.s_2

class ProductDetailsEmitter {

    /**
     * Must be assigned before emit is called, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var channel: s_2<ProductDetailsResult>

    fun emit(billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>) {
        channel.K(ProductDetailsResult(billingResult, productDetailsList))
    }
}
