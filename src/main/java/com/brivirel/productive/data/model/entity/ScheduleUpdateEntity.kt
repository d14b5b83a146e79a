/*
 * Pairs an id with a LocalDateTime, despite the localDate name, and names the table and its two
 * columns.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDateTime

data class ScheduleUpdateEntity(
    val id: ValidId,
    val localDate: LocalDateTime) {
    companion object {
        const val TABLE_NAME = "scheduleUpdate"
        const val COLUMN_ID = "id"
        const val COLUMN_DATE = "localDate"
    }
}
