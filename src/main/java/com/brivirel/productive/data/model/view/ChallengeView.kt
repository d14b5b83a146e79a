/*
 * Holds one row of a challenge listing: the challenge's preset, title, artwork, flags, schedule,
 * ordering and counts of total and done records. The companion keeps the view's name and its
 * column names as string constants, and endInclusive derives the challenge's last day from its
 * start and duration.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

data class ChallengeView(
    val challengeId: NonNullId,
    val presetId: ValidId,
    val title: StringResId,
    val background: DrawableResId,
    val isActive: Boolean,
    val isPremium: Boolean,
    val start: LocalDate,
    val duration: Int,
    val isVisible: Boolean,
    val sortOrder: Int,
    val totalRecordsCount: Int,
    val doneRecordsCount: Int,
    val infoTextId: NonNullId,
    val bet: Boolean
) {
    /**
     * The last day within the challenge: duration 7 gives start plus 6 days, and duration 0 gives
     * the day before start.
     */
    fun endInclusive(): LocalDate = start.plusDays(duration - 1L)

    companion object {
        const val VIEW_NAME = "challengeView"

        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_TITLE = "title"
        const val COLUMN_BACKGROUND = "background"
        const val COLUMN_IS_ACTIVE = "isActive"
        const val COLUMN_IS_PREMIUM = "isPremium"
        const val COLUMN_START = "start"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_IS_VISIBLE = "isVisible"
        const val COLUMN_SORT_ORDER = "sortOrder"
        const val COLUMN_TOTAL_RECORDS_COUNT = "totalRecordsCount"
        const val COLUMN_DONE_RECORDS_COUNT = "doneRecordsCount"
        const val COLUMN_INFO_TEXT_ID = "infoTextId"
        const val COLUMN_BET = "bet"
    }
}
