/*
 * Adds a day-start timestamp to the counters inherited from DailyStats.
 */
package com.brivirel.productive.data.model

import org.threeten.bp.LocalDateTime

data class DailyGlobalStats(
    val startDayTime: LocalDateTime
): DailyStats()
