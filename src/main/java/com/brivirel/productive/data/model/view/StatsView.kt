/*
 * Holds one habit's counts at date-time, split into done, skipped, paused and in-progress, plus a
 * total; VIEW_NAME names it.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDateTime

data class StatsView(
    val habitId: ValidId,
    val dateTime: LocalDateTime,
    val doneCount: Int,
    val skippedCount: Int,
    val pausedCount: Int,
    val inProgressCount: Int,
    val totalCount: Int
) {

    companion object {
        const val VIEW_NAME = "statsView"
    }

}
