/*
 * Holds a challenge's state on one date: challenge and preset ids, a title, flags for active,
 * reminders enabled and done, a sort order, and the date. The companion object holds the view name
 * and column strings.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

data class ChallengeRemindersView(
    val challengeId: ValidId,
    val presetId: ValidId,
    val title: StringResId,
    val isActive: Boolean,
    val sortOrder: Int,
    val isRemindersEnabled: Boolean,
    val isDone: Boolean,
    val date: LocalDate
) {
    /**
     * Every column string equals the name of the property it labels.
     */
    companion object {
        const val VIEW_NAME = "challengeRemindersView"
        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_TITLE = "title"
        const val COLUMN_IS_ACTIVE = "isActive"
        const val COLUMN_SORT_ORDER = "sortOrder"
        const val COLUMN_IS_REMINDERS_ENABLED = "isRemindersEnabled"
        const val COLUMN_IS_DONE = "isDone"
    }
}
