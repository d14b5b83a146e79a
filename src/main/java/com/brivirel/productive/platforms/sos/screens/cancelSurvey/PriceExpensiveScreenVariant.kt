/*
 * Maps the price-expensive cancel survey variant to PriceExpensiveSubsActivity with the given
 * argument bundle.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class PriceExpensiveScreenVariant(args: Bundle) : DefaultScreenVariant(
    PriceExpensiveSubsActivity::class.java,
    args
)
