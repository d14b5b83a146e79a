/*
 * Immutable record of one habit's name, icon, colour, time of day, schedule and lock flag, tied by
 * its VIEW_NAME constant to the name orderedHabits.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

/**
 * Only sortOrder has a default (0), so callers skipping it must pass the later parameters by name.
 */
data class OrderedHabitView(
    val id: ValidId,
    val name: NonEmptyString,
    val icon: DrawableResId,
    val color: Color,
    val timeOfDay: TimeOfDay,
    val sortOrder: Int = 0,
    val repeat: Repeat,
    val oneTimeDate: LocalDate,
    val isLocked: Boolean
) {
    companion object {
        /**
         * Being const, it can be used inside annotation arguments.
         */
        const val VIEW_NAME = "orderedHabits"
    }
}
