/*
 * Pairs a start time with an end time the range includes.
 */
package com.brivirel.productive.data.model

import org.threeten.bp.LocalDateTime

data class DateRange(
    val start: LocalDateTime,
    val endInclusive: LocalDateTime
)
