/*
 * Maps the pay-once variant to PriceExpensiveSubsActivity, the same screen the price-expensive
 * variant opens.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class PayOnceScreenVariant(args: Bundle) : DefaultScreenVariant(
    PriceExpensiveSubsActivity::class.java,
    args
)
