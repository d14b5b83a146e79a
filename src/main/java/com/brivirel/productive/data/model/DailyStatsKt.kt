/*
 * Derives verdicts from DailyStats counts, mostly measured against totalCount minus pausedCount.
 */
@file:JvmName("DailyStatsKt")

package com.brivirel.productive.data.model

fun DailyStats.isActioned(): Boolean {
    // Example: total 5, paused 1, done 3, skipped 1 gives 4 == 4, so true.
    return withoutPausedCount > 0 && (doneCount + skippedCount) == withoutPausedCount
}

val DailyStats.hasActioned: Boolean
    get() = doneCount > 0 || skippedCount > 0

val DailyStats.hasInProgress: Boolean
    get() = inProgressCount > 0

fun DailyStats.isPerfect(): Boolean {
    return withoutPausedCount > 0 && doneCount == withoutPausedCount
}

fun DailyStats.isPaused(): Boolean {
    // Zero total with zero paused also returns true.
    return totalCount == pausedCount
}

val DailyStats.withoutPausedCount: Int
    get() = totalCount - pausedCount
