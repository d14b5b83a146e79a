package com.dormevan.monopoly

import billing.FieldSignature
import com.squareup.moshi.JsonClass

/**
 * Timespan period (value and time unit).
 *
 * @property value amount of time.
 * @property timeUnit period time unit.
 */
@JsonClass(generateAdapter = true)
data class Period(
    val value: Int,
    val timeUnit: FieldSignature, // TimeUnit
) {
}
