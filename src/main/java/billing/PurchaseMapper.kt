/*
 * Converts a Play Billing purchase into the app's purchase model by copying its fields and
 * translating the numeric purchase state.
 */
package billing

import app.billing.Purchase as Purchase2
import app.billing.PurchaseState
import com.android.billingclient.api.Purchase
import java.util.regex.Pattern

object PurchaseMapper {
    /**
     * Matches ISO-8601 periods such as P1Y2M or -P3W, with an optional overall sign and signed
     * year, month, week and day groups.
     */
    val periodPattern: Pattern = Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?", Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun mapPurchase(purchase: Purchase): Purchase2 {
        // Only the first SKU is kept.
        return Purchase2(purchase.orderId, purchase.packageName, purchase.skus.first(), purchase.purchaseTime, purchase.purchaseToken,
                when (purchase.purchaseState) {
                    1 -> {
                        PurchaseState.PURCHASED
                    }
                    2 -> {
                        PurchaseState.PENDING
                    }
                    0 -> {
                        PurchaseState.UNSPECIFIED_STATE
                    }
                    else -> {
                        // Any state outside 0, 1 and 2 aborts the mapping rather than defaulting.
                        throw IllegalArgumentException("Unknown purchase state: ${purchase.purchaseState}")
                    }
                }, purchase.isAcknowledged, purchase.isAutoRenewing)
    }
}
