/*
 * Names three billing periods and counts how many of the receiver fit into another period, using
 * fixed whole-number ratios such as four weeks to a month.
 */
package com.brivirel.billing.client.data

import androidx.annotation.Keep

@Keep
enum class Period {

    WEEK, MONTH, YEAR;

    /**
     * Dispatches on the receiver, then on [other]; for example, WEEK.countInOtherPeriod(YEAR) goes
     * through weeksCountInPeriod and returns 52.
     */
    fun countInOtherPeriod(other: Period): Int =
        when (this) {
            WEEK -> weeksCountInPeriod(other)
            MONTH -> monthsCountInPeriod(other)
            YEAR -> yearsCountInPeriod(other)
        }

    private fun weeksCountInPeriod(other: Period): Int =
        when (other) {
            WEEK -> 1

            MONTH -> 1 * 4

            YEAR -> 1 * 52
        }

    private fun monthsCountInPeriod(other: Period): Int =
        when (other) {
            WEEK -> 1 / 4

            MONTH -> 1

            YEAR -> 1 * 12
        }

    private fun yearsCountInPeriod(other: Period): Int =
        when (other) {
            WEEK -> 0

            MONTH -> 0

            YEAR -> 1
        }
}
