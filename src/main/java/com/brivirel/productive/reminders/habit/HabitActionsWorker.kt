/*
 * Applies a status from a notification action to today's habit record. It resolves the habit id
 * and finds the first record from today that is for the current time of day or for any time. It
 * then decodes the status and passes the record id, status and units goal to HabitStatsUpdater.
 */
package com.brivirel.productive.reminders.habit

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.query.HabitRecordDao
import arrow.core.firstOrNone
import arrow.core.toOption
import app.functions.TimeOfDayProvider
import app.habit.schedule.HabitStatsUpdater
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class HabitActionsWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val habitRepository by inject<HabitRecordDao>()
    private val recordUpdater by inject<HabitStatsUpdater>()
    private val timeOfDayProvider by inject<TimeOfDayProvider>()

    override fun doWork(): Result {
        val timeOfDay = timeOfDayProvider.timeOfDay

        val record = inputData.run {
            ValidId.of(getLong("habitId", 0L))
                .flatMap { habitId ->
                    // Today's record of the habit for the current time of day or for any time.
                    val today = LocalDate.now()
                    // The range runs from midnight to LocalTime.MAX, covering the whole current
                    // day. When several records match, the list's first one wins, whether it
                    // matched by time of day or by ANY_TIME.
                    habitRepository.findHabitRecordsInRange(habitId, today.atStartOfDay(), today.atTime(LocalTime.MAX))
                        .firstOrNone { it.timeOfDay == timeOfDay || it.timeOfDay == TimeOfDay.ANY_TIME }
                }
        }

        val status = inputData.run {
            getInt("status", -1).toOption().flatMap(HabitLogStatus::ofValue)
        }

        // status stays an option, so the update call is still made, with an empty status, when
        // "status" is missing or unrecognised.
        record.onSome { h ->
            Timber.tag("HabitReminders").d("Updating recordId=$h")
            recordUpdater.updateRecordStatus(h.id, status, h.unitsGoal)
        }
        // Success is reported even when no record was found.
        return Result.success()
    }
}
