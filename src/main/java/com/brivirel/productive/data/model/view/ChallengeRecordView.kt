/*
 * Describes one challenge record as a read-only row: its record, habit, challenge and template
 * ids, the date it belongs to, its status, and the string, drawable and color resources used to
 * show it. The companion object pairs this row with a view name and a column-name string for each
 * property.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

data class ChallengeRecordView(
    val recordId: NonNullId,
    val habitId: NonNullId,
    val challengeId: NonNullId,
    val templateId: ValidId,
    val date: LocalDate,
    val status: Status,
    val name: StringResId,
    val description: StringResId,
    val icon: DrawableResId,
    val color: Color
) {
    /**
     * Each column string equals its property's name, so renaming a property means updating its
     * constant too.
     */
    companion object {
        const val VIEW_NAME = "challengeRecordView"
        const val COLUMN_RECORD_ID = "recordId"
        const val COLUMN_HABIT_ID = "habitId"
        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_TEMPLATE_ID = "templateId"
        const val COLUMN_DATE = "date"
        const val COLUMN_STATUS = "status"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
    }
}
