/*
 * Builds the initial HabitEditor state for the habit editor screen along one of three paths. If
 * the habit id is valid and the habit source returns a composite habit, that habit is loaded for
 * editing with its stored id, versions, pauses and reminders. Otherwise, if the preset id yields a
 * preset with units, a new editor is filled from that preset. Failing both, a blank one-time task
 * or daily habit is made. New editors take a fresh id from the id generator, and titles, icon and
 * colour are resolved through the context held by the context holder.
 */
package com.brivirel.productive.ui.screens.new_habit

import app.data.challenge.HabitDataSource
import app.data.query.PresetDao as HabitPresetDataSource
import app.ids.newValidId
import app.habit.schedule.HabitEditor
import app.resources2.getStringRes
import app.util.IdSequence as IdGenerator
import arrow.core.firstOrNone
import arrow.core.getOrElse
import arrow.core.some
import arrow.core.toOption
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.UnitSystem
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import org.threeten.bp.LocalDate

/**
 * Reads stored habits and presets from the two sources, strings and resources from the context
 * holder, and new ids from the id generator. It keeps no state of its own between calls.
 */
class HabitEditorStateMapper(
    private val habitSource: HabitDataSource,
    private val presetSource: HabitPresetDataSource,
    private val contextHolder: HabitContextHolder,
    private val idGenerator: IdGenerator
) {

    /**
     * The habit id takes priority over the preset id, because the preset lookup runs only when no
     * habit is found. isOneTime is used only on the blank path, and unitSystem only on the preset
     * path.
     */
    fun createEditorState(
        habitId: NonNullId,
        presetId: NonNullId,
        isOneTime: Boolean,
        unitSystem: UnitSystem
    ): HabitEditor {
        // If the id does not convert to a valid id, flatMap skips getCompositeHabit and the habit
        // counts as absent.
        val habit = habitId.toValidIdOrNone().flatMap(habitSource::getCompositeHabit)
        val context = contextHolder.context

        return habit.fold({
            // toOption turns a null preset result into None, which sends control to the
            // blank-habit branch.
            val preset = presetId.toValidIdOrNone().flatMap { presetSource.getPresetWithUnits(it).toOption() }
            preset.fold({
                // Create completely new habit
                val nextStableId = newValidId(idGenerator)
                // A one-time task gets the one-time title, grey, Repeat.ONE_TIME with an all-zero
                // repeat mask, and today as its date. Its finite goal is off but prefilled one
                // month ahead, and plusMonths clamps to the month's last day, so the 31st becomes
                // the 30th when the next month has 30 days.
                val snapshot = if (isOneTime) {
                    HabitEditor.Snapshot(
                        title = NonEmptyString.of(context.getString(R.string.one_time_task)),
                        customization = HabitEditor.Customization(
                            name = "".some(),
                            icon = DrawableResId.of(R.drawable.ic_new_default, context.resources),
                            color = Color.of(R.color.semi_light_grey, context)
                        ),
                        unitsGoal = HabitEditor.UnitsGoal(0, UnitOfMeasurement.GENERIC, enabled = false),
                        repeat = Repeat.ONE_TIME,
                        repeatMask = BitMask(0),
                        timesOfDayMask = TimeOfDay.ANY_TIME.toBitMask(),
                        finiteGoal = HabitEditor.FiniteGoal(false, FiniteGoalType.DATE, dateGoal = defaultFiniteGoalDate(LocalDate.now()), countGoal = 0),
                        oneTimeDate = LocalDate.now()
                    )
                } else {
                    // A regular new habit uses the new-habit title, blue, and Repeat.DAILY on
                    // every day. Its one-time date is epoch day 0 rather than today.
                    HabitEditor.Snapshot(
                        title = NonEmptyString.of(context.getString(R.string.new_habit)),
                        customization = HabitEditor.Customization(
                            name = "".some(),
                            icon = DrawableResId.of(R.drawable.ic_new_default, context.resources),
                            color = Color.of(R.color.blue, context)
                        ),
                        unitsGoal = HabitEditor.UnitsGoal(0, UnitOfMeasurement.GENERIC, enabled = false),
                        repeat = Repeat.DAILY,
                        repeatMask = Repeat.Daily.EVERY.toBitMask(),
                        timesOfDayMask = TimeOfDay.ANY_TIME.toBitMask(),
                        finiteGoal = HabitEditor.FiniteGoal(false, FiniteGoalType.DATE, dateGoal = defaultFiniteGoalDate(LocalDate.now()), countGoal = 0),
                        oneTimeDate = LocalDate.ofEpochDay(0)
                    )
                }
                HabitEditor(nextStableId, snapshot = snapshot)
            }, { editor ->
                // Create from preset
                val nextStableId = newValidId(idGenerator)
                // The new habit keeps its preset's id. The title depends only on whether the
                // preset repeats once, while the preset's own name becomes the customization name.
                val presetId = editor.preset.id
                val name =
                    NonEmptyString.of(context.getString(if (editor.preset.repeat == Repeat.ONE_TIME) R.string.one_time_task else R.string.new_habit))
                val subtitle =
                    NonEmptyString.of(context.getStringRes(editor.preset.name)).map(NonEmptyString::v)
                // Takes the first preset unit, in list order, whose system is the user's or
                // GENERIC, and enables the units goal with that unit's goal and measurement. If
                // the preset only has units for another system, the goal stays disabled at 0
                // generic units.
                val unitsGoal = editor.units
                    .filter { it.system == unitSystem || it.system == UnitSystem.GENERIC }
                    .firstOrNone()
                    .map { HabitEditor.UnitsGoal(it.goal, it.unitOfMeasurement, true) }
                    .getOrElse { HabitEditor.UnitsGoal(0, UnitOfMeasurement.GENERIC, enabled = false) }
                val customization = HabitEditor.Customization(
                    name = subtitle,
                    icon = editor.preset.icon.some(),
                    color = editor.preset.color.some()
                )
                val snapshot = HabitEditor.Snapshot(
                    title = name,
                    customization = customization,
                    unitsGoal = unitsGoal,
                    repeat = editor.preset.repeat,
                    repeatMask = editor.preset.repeatMask,
                    timesOfDayMask = editor.preset.timeOfDayMask,
                    finiteGoal = HabitEditor.FiniteGoal(
                        enabled = false,
                        type = FiniteGoalType.DATE,
                        dateGoal = defaultFiniteGoalDate(LocalDate.now()),
                        countGoal = 0
                    ),
                    oneTimeDate = editor.preset.oneTimeDate
                )
                // alwaysFree comes from the preset. Versions, pauses, reminders and the creation
                // time are left to the HabitEditor defaults.
                HabitEditor(nextStableId, presetId, snapshot, alwaysFree = editor.preset.alwaysFree)
            })
        }, { editor ->
            val nextStableId = editor.habit.id
            val presetId = editor.habit.presetId
            // Edit habit
            val name = NonEmptyString.of(context.getString(R.string.edit_habit))
            val habit = editor.habit
            val subtitle = habit.name.v.some()
            // The version with the greatest endInclusive is taken as current, and every repeat,
            // goal and finite-goal value below is read from it.
            val version = editor.versions.maxBy(HabitVersionEntity::endInclusive).some()
            val currentRepeat = version.fold({ Repeat.DAILY }, HabitVersionEntity::repeat)
            val currentRepeatMask = version.fold({ Repeat.Daily.EVERY.toBitMask() }, HabitVersionEntity::repeatMask)
            val currentTimeOfDayMask = version.fold({ TimeOfDay.ANY_TIME.toBitMask() }, HabitVersionEntity::timeOfDayMask)
            val finiteGoalOneTimeDate =
                version.fold({ LocalDate.ofEpochDay(0) }, HabitVersionEntity::oneTimeDate)

            val withGoal = version.fold({ false }, HabitVersionEntity::withGoal)
            val unitOfMeasurement = version.fold({ UnitOfMeasurement.GENERIC }, HabitVersionEntity::unitOfMeasurement)
            val target = version.fold({ 0 }, HabitVersionEntity::goal)

            val withFiniteGoal = version.fold({ false }, HabitVersionEntity::withFiniteGoal)
            val finiteGoalType = version.fold({ FiniteGoalType.DATE }, HabitVersionEntity::finiteType)
            // A date-typed finite goal stores its limit as an epoch day
            val limit = version.filter(HabitVersionEntity::withFiniteGoal)
                .filter { it.finiteType == FiniteGoalType.DATE }
                .fold({ defaultFiniteGoalDate(LocalDate.now()) }, { LocalDate.ofEpochDay(it.finiteGoal) })
            // For any non-date type, the stored finite goal is narrowed to Int as the count, even
            // when the goal is disabled. For date goals the count is 0.
            val finiteGoal = version.filter { it.finiteType != FiniteGoalType.DATE }
                .fold({ 0 }, { it.finiteGoal.toInt() })

            val snapshot = HabitEditor.Snapshot(
                title = name,
                customization = HabitEditor.Customization(
                    name = subtitle,
                    icon = habit.icon.some(),
                    color = habit.color.some()
                ),
                unitsGoal = HabitEditor.UnitsGoal(target, unitOfMeasurement, withGoal),
                repeat = currentRepeat,
                repeatMask = currentRepeatMask,
                timesOfDayMask = currentTimeOfDayMask,
                finiteGoal = HabitEditor.FiniteGoal(
                    enabled = withFiniteGoal,
                    type = finiteGoalType,
                    dateGoal = limit,
                    countGoal = finiteGoal
                ),
                oneTimeDate = finiteGoalOneTimeDate
            )
            // Unlike both new-habit paths, the edit editor carries the full version, pause and
            // reminder history, along with the habit's original creation time and its own
            // alwaysFree flag.
            HabitEditor(
                id = nextStableId,
                presetId = presetId,
                snapshot = snapshot,
                versions = editor.versions,
                pauses = editor.pauses,
                reminders = editor.reminders,
                createdAt = editor.habit.createdAt,
                alwaysFree = editor.habit.alwaysFree
            )
        })
    }

    /** The date a new finite goal starts at: a month after today. */
    private fun defaultFiniteGoalDate(today: LocalDate): LocalDate = today.plusMonths(1)
}
