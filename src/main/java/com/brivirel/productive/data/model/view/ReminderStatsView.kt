/*
 * Holds one date-time's reminder counts, split by time of day and by outcome, alongside a total;
 * VIEW_NAME stores its name.
 */
package com.brivirel.productive.data.model.view

import org.threeten.bp.LocalDateTime

data class ReminderStatsView(
    val dateTime: LocalDateTime,
    val morningCount: Int,
    val afternoonCount: Int,
    val eveningCount: Int,
    val anyTimeCount: Int,
    val doneCount: Int,
    val skippedCount: Int,
    val pausedCount: Int,
    val totalCount: Int
) {

    companion object {
        const val VIEW_NAME = "reminderStatsView"
    }
}
