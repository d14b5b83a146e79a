/*
 * Sends one PurchaseIdentifiers event to a PicoTracker, built from the product id, purchase token
 * and purchase time and merged with caller-supplied extra parameters.
 */
package app.di2

import com.dormevan.pico.domain.entities.PicoEvent
import app.codec.tertiary.PicoEventParams
import pico.init.PicoTracker

class PurchaseEventTracker(
    val tracker: PicoTracker
) : (String, String, Long, PicoEventParams) -> Unit {

    override fun invoke(
        productId: String,
        purchaseToken: String,
        purchaseTime: Long,
        additionalInfo: PicoEventParams
    ) {
        val params = PicoEventParams()
        params.putString("product_id", productId)
        params.putString("purchase_token", purchaseToken)
        // Unlike putString, putLong takes the value before the key.
        params.putLong(purchaseTime, "purchase_time")
        val data = params.merge(additionalInfo)
        val event = PicoEvent(type = "PurchaseIdentifiers", data = data)
        tracker.trackEvent(event)
    }
}
