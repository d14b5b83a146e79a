/*
 * Carries one habit's done, skipped, paused, in-progress and total counts at a given date-time,
 * plus the name string for that view.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDateTime

data class DailyStatsView(
    val habitId: ValidId,
    val dateTime: LocalDateTime,
    val doneCount: Int,
    val skippedCount: Int,
    val totalCount: Int,
    val pausedCount: Int,
    val inProgressCount: Int
) {
    companion object {
        const val VIEW_NAME = "dailyStatsView"
    }
}
