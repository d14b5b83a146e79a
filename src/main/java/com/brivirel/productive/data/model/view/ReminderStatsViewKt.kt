/*
 * Counts non-paused reminders: total 10, paused 3 gives 7.
 */
@file:JvmName("ReminderStatsViewKt")

package com.brivirel.productive.data.model.view

val ReminderStatsView.withoutPausedCount: Int
    get() = totalCount - pausedCount
