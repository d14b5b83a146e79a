/*
 * Immutable record of one preset: its category changes, string-resource name and description,
 * icon, colour, scheduling masks, sort orders and info text id, tied by VIEW_NAME to
 * presetDetails.
 */
package com.brivirel.productive.data.model.view

import app.data.habit.ChangeResult
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

data class PresetDetailView(
    val id: ValidId,
    val categoryIds: ChangeResult<@JvmSuppressWildcards ValidId>,
    val name: StringResId,
    val description: StringResId,
    val icon: DrawableResId,
    val color: Color,
    val repeat: Repeat = Repeat.DAILY,
    val repeatMask: BitMask = Repeat.Daily.EVERY.toBitMask(),
    val timeOfDayMask: BitMask = TimeOfDay.ANY_TIME.toBitMask(),
    val oneTimeDate: LocalDate = LocalDate.ofEpochDay(0),
    val sortOrders: List<Int>,
    val infoTextId: NonNullId
) {
    companion object {
        /**
         * Being const, it can be used inside annotation arguments.
         */
        const val VIEW_NAME = "presetDetails"
    }
}
