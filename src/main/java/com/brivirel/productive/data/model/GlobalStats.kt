/*
 * Immutable totals across a time span: perfect days plus done, skipped, paused and overall counts.
 */
package com.brivirel.productive.data.model

import org.threeten.bp.LocalDateTime

data class GlobalStats(
    val startDayTime: LocalDateTime,
    val endDayTime: LocalDateTime,
    val perfectDays: Int,
    val totalCount: Int,
    val doneCount: Int,
    val skippedCount: Int,
    val pausedCount: Int,
) {
}
