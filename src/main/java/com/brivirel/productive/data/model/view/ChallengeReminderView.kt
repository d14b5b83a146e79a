/*
 * Holds one reminder for a challenge: its id, preset id, reminder type, time of day, a title
 * string resource, and string-array resources of titles and descriptions. The companion object
 * holds a view name and column-name strings.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.StringArrayResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalTime

data class ChallengeReminderView(
    val id: ValidId,
    val presetId: ValidId,
    val type: ChallengeReminderType,
    val time: LocalTime,
    val title: StringResId,
    val titles: StringArrayResId,
    val descriptions: StringArrayResId
) {
    /**
     * These column strings are the same as those in ChallengeRemindersView, except that there is
     * no isDone.
     */
    companion object {
        const val VIEW_NAME = "challengeReminderView"
        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_TITLE = "title"
        const val COLUMN_IS_ACTIVE = "isActive"
        const val COLUMN_SORT_ORDER = "sortOrder"
        const val COLUMN_IS_REMINDERS_ENABLED = "isRemindersEnabled"
    }
}
