/*
 * Describes one row of the records table: a habit's entry at a date-time and time of day, with its
 * status, counters and ids linking it to a version, a relative record and a period. The companion
 * holds the table and column names for queries and the default sort order.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId

import org.threeten.bp.LocalDateTime

/**
 * A new record starts as LATE with zero streak, missed, actioned, progress and lastChange counts,
 * and required is true unless a value is given.
 */
data class RecordEntity(
    var id: ValidId,
    val habitId: ValidId,
    val versionId: ValidId,
    var dateTime: LocalDateTime,
    val timeOfDay: TimeOfDay,
    var status: Status = Status.LATE,
    var streak: Int = 0,
    var missed: Int = 0,
    var actioned: Int = 0,
    var required: Boolean = true,
    var progress: Int = 0,
    var lastChange: Int = 0,
    var relativeId: ValidId,
    val periodId: Long,
) {
    companion object {
        const val TABLE_NAME = "records"
        const val COLUMN_ID = "id"
        const val COLUMN_HABIT_ID = "habitId"
        const val COLUMN_VERSION_ID = "versionId"
        const val COLUMN_DATE_TIME = "dateTime"
        const val COLUMN_TIME_OD_DAY = "timeOfDay"
        const val COLUMN_STATUS = "status"
        const val COLUMN_STREAK = "streak"
        const val COLUMN_MISSED = "missed"
        const val COLUMN_ACTIONED = "actioned"
        const val COLUMN_REQUIRED = "required"
        const val COLUMN_PROGRESS = "progress"
        const val COLUMN_LAST_CHANGE = "lastChange"
        const val COLUMN_PERIOD_ID = "periodId"
        const val COLUMN_RELATIVE_ID = "relativeId"
        /**
         * Sorts by dateTime first and uses timeOfDay only to break ties, so two records at the
         * same dateTime follow TimeOfDay's natural order.
         */
        val DEFAULT_COMPARATOR = compareBy<RecordEntity>(
            { it.dateTime },
            { it.timeOfDay }
        )
    }
}
