package com.dormevan.monopoly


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
    val timeUnit: TimeUnit,
) {
}
