/*
 * Holds one habit record together with its habit and version details, units goal and finite goal
 * settings as a single flat value; only id, status, streak, missed and actioned can change after
 * construction.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDateTime

/**
 * Because this is a data class, equality and hash code cover every constructor property, including
 * the mutable ones, so changing status or streak alters both; repeat has a default, so callers
 * omitting it must name later arguments.
 */
data class HabitRecordView(
    var id: ValidId,
    val dateTime: LocalDateTime,
    var status: Status,
    var streak: Int,
    var missed: Int,
    var actioned: Int,
    val habitId: ValidId,
    val versionId: ValidId,
    val name: NonEmptyString,
    val icon: DrawableResId,
    val color: Color,
    val deleted: Boolean,
    val repeat: Repeat = Repeat.DAILY,
    val repeatMask: BitMask,
    val timeOfDay: TimeOfDay,
    val sortOrder: Int,

    val withUnitsGoal: Boolean,
    val unitOfMeasurement: UnitOfMeasurement,
    val unitsGoal: Int,
    val unitsProgress: Int,
    val lastChange: Int,

    val withFiniteGoal: Boolean,
    val finiteType: FiniteGoalType,
    val finiteGoal: Long
) {
    companion object {
        /**
         * Being const, this string can appear in annotation arguments.
         */
        const val VIEW_NAME = "recordDetails"
    }
}
