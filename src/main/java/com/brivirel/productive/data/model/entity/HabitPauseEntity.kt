/*
 * Records one pause of the habit given by habitId, from start through endInclusive, with table and
 * column names in its companion.
 */
package com.brivirel.productive.data.model.entity

import android.os.Parcelable
import com.brivirel.productive.data.model.ValidId
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * endInclusive is a var, so reassigning it changes equals and hashCode.
 */
@Parcelize
data class HabitPauseEntity(
        val id: ValidId,
        val habitId: ValidId,
        val start: LocalDateTime,
        var endInclusive: LocalDateTime,
) : Parcelable {

    companion object {
        const val TABLE_NAME = "habitPauses"
        const val COLUMN_ID = "id"
        const val COLUMN_HABIT_ID = "habitId"
        const val COLUMN_START = "start"
        const val COLUMN_END_INCLUSIVE = "endInclusive"
    }
}
