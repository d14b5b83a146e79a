/*
 * Holds one preset row as an immutable data class. Its companion names the presets table and gives
 * one column constant per property, each string equal to its property name, so mapping code can
 * use constants instead of literals. Equality, hashCode and copy cover all thirteen properties.
 */
package com.brivirel.productive.data.model.entity

import app.data.habit.ChangeResult
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

/**
 * oneTimeDate defaults to LocalDate.ofEpochDay(0), epoch day zero. Because it comes before
 * parameters without defaults, a caller can omit it only by passing sortOrder, sortOrders and
 * alwaysFree as named arguments.
 */
data class PresetEntity(
    val id: ValidId,
    val categoryIds: ChangeResult<ValidId>,
    val name: StringResId,
    val description: StringResId,
    val icon: DrawableResId,
    val color: Color,
    val repeat: Repeat,
    val repeatMask: BitMask,
    val timeOfDayMask: BitMask,
    val oneTimeDate: LocalDate = LocalDate.ofEpochDay(0),
    val sortOrder: Int,
    val sortOrders: List<Int>,
    val alwaysFree: Boolean
) {
    companion object {
        const val TABLE_NAME = "presets"
        const val COLUMN_ID = "id"
        const val COLUMN_CATEGORY_IDS = "categoryIds"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
        const val COLUMN_REPEAT = "repeat"
        const val COLUMN_REPEAT_MASK = "repeatMask"
        const val COLUMN_TIME_OF_DAY_MASK = "timeOfDayMask"
        const val COLUMN_ONE_TIME_DATE = "oneTimeDate"
        const val COLUMN_SORT_ORDER = "sortOrder"
        const val COLUMN_SORT_ORDERS = "sortOrders"
        const val COLUMN_ALWAYS_FREE = "alwaysFree"
    }
}
