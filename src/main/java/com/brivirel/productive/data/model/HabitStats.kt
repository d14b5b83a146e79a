/*
 * Immutable per-habit totals of done, skipped, paused and overall counts.
 */
package com.brivirel.productive.data.model

data class HabitStats(
    val habitId: ValidId,
    val doneCount: Int,
    val skippedCount: Int,
    val pausedCount: Int,
    val totalCount: Int
) {
}
