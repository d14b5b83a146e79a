package com.brivirel.sos.variant.initial.view

import androidx.annotation.StringRes
import com.brivirel.billing.client.data.Period
import com.brivirel.productive.R

/**
 * The offer SDK's view helpers. Written from its caller, InsideTutorialSubsActivity.
 */
object UIUtils {
    /** The label of a product by its subscription period. */
    @JvmStatic
    @StringRes
    fun convertToStringRes(period: Period?): Int = when (period) {
        Period.WEEK -> R.string.offers_product_weekly
        Period.MONTH -> R.string.offers_product_monthly
        else -> R.string.offers_product_yearly
    }
}
