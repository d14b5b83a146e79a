/*
 * Holds the done and total counts for one challenge on a single date.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

data class ChallengeDailyCountView(
    val challengeId: ValidId,
    val date: LocalDate,
    val doneCount: Int,
    val totalCount: Int
) {
    /**
     * True only when doneCount equals totalCount, so a day with zero of zero also counts as done.
     */
    fun isDone() = doneCount == totalCount

    companion object {
        const val VIEW_NAME = "challengeDailyCountView"
    }
}
