/*
 * Records, per calendar date, which kind of day popup applies and whether its congratulation was
 * already shown.
 */
package com.brivirel.productive.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.LocalDate

@Entity(
    tableName = PopupEntity.TABLE_NAME
)
/**
 * The date is the primary key, so there is at most one row per day. Type defaults to PERFECT when
 * a constructor call omits it, while congratsShown must always be given.
 */
data class PopupEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_DATE)
    val date: LocalDate,
    @ColumnInfo(name = COLUMN_TYPE)
    val type: Type = Type.PERFECT,
    @ColumnInfo(name = COLUMN_CONGRATS_SHOWN)
    val congratsShown: Boolean
) {

    companion object {
        const val TABLE_NAME: String = "day_popups"
        const val COLUMN_DATE: String = "date"
        const val COLUMN_TYPE: String = "type"
        const val COLUMN_CONGRATS_SHOWN: String = "congratsShown"
    }

    enum class Type { PERFECT, STREAK }

}
