/*
 * Declares a sealed, shrinker-kept trial period type holding a count and days value.
 */
package com.brivirel.productive.platforms.sos.util

import androidx.annotation.Keep

@Keep
sealed class TrialPeriod(open val count: Long, val days: Long) {

    companion object
}
