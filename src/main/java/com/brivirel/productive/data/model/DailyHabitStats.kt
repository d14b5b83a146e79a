/*
 * Ties the counters inherited from DailyStats to one habit's id.
 */
package com.brivirel.productive.data.model

data class DailyHabitStats(
    val habitId: ValidId
): DailyStats()
