/*
 * Holds one general reminder with its ReminderType, a display-name resource, a time and an on/off
 * flag, and names its table and columns.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.StringResId
import org.threeten.bp.LocalTime

data class GeneralReminderEntity(
    val type: ReminderType,
    val name: StringResId,
    var time: LocalTime,
    val enabled: Boolean,
) {
    companion object {
        const val TABLE_NAME = "generalReminders"
        const val COLUMN_TYPE = "type"
        const val COLUMN_NAME = "name"
        const val COLUMN_TIME = "time"
        const val COLUMN_ENABLED = "enabled"

        /**
         * This is 7:30 AM, and the evening default below is 8:45 PM.
         */
        val DEFAULT_MORNING_TIME: LocalTime = LocalTime.of(7, 30)
        val DEFAULT_EVENING_TIME: LocalTime = LocalTime.of(20, 45)
    }
}
