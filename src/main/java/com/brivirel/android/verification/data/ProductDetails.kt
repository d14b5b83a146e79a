/*
 * Period, price and currency of a verified product.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import com.brivirel.billing.client.data.Period

@Keep
data class ProductDetails(
    val period: Period,
    val price: Double,
    val currency: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSubscription: Boolean = false
}
