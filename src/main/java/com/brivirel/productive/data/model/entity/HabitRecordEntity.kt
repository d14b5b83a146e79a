/*
 * Holds one habit record: its habit and version, when it falls, its status and counters, and a
 * relative id and period id. The companion gives table and column names and a default ordering.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import java.util.Comparator
import org.threeten.bp.LocalDateTime

/**
 * A new record starts as Status.LATE and required, with streak, missed, actioned, progress and
 * lastChange at zero. The id, dateTime and counters are var, so a record can be updated in place.
 */
data class HabitRecordEntity(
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

    /**
     * Each column constant holds the same text as the field it names.
     */
    companion object {
        const val TABLE_NAME = "records"
        const val COLUMN_ID = "id"
        const val COLUMN_HABIT_ID = "habitId"
        const val COLUMN_VERSION_ID = "versionId"
        const val COLUMN_TIME_OD_DAY = "timeOfDay"
        const val COLUMN_DATE_TIME = "dateTime"
        const val COLUMN_STATUS = "status"
        const val COLUMN_STREAK = "streak"
        const val COLUMN_MISSED = "missed"
        const val COLUMN_ACTIONED = "actioned"
        const val COLUMN_REQUIRED = "required"
        const val COLUMN_PROGRESS = "progress"
        const val COLUMN_LAST_CHANGE = "lastChange"
        const val COLUMN_RELATIVE_ID = "relativeId"
        const val COLUMN_PERIOD_ID = "periodId"

        // Orders records by date and time, then by time of day.
        val DEFAULT_COMPARATOR: Comparator<HabitRecordEntity>
            = compareBy<HabitRecordEntity> { it.dateTime }
                .thenBy { it.timeOfDay }

    }
}
