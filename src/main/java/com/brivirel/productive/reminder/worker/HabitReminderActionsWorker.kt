/*
 * Applies a status chosen from a habit reminder to the record for that habit at the current time
 * of day. The habitId and status input values are read with -1 defaults. The id is validated and
 * used to look up the record detail, and the status index is mapped onto Status.values(). When a
 * record is found, ScheduleManager.updateRecord receives its id, the parsed status and its goal;
 * otherwise nothing changes. The worker reports success in both cases.
 */
package com.brivirel.productive.reminder.worker

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import arrow.core.None
import arrow.core.Some
import arrow.core.Try
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.repository.RecordRepository
import com.brivirel.productive.data.util.ScheduleManager
import com.brivirel.productive.util.DateToTimeOfDayConverter
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class HabitReminderActionsWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val recordRepository: RecordRepository by inject()
    private val scheduleManager: ScheduleManager by inject()
    private val dateToTimeOfDayConverter: DateToTimeOfDayConverter by inject()

    override fun doWork(): Result {
        val timeOfDay = dateToTimeOfDayConverter.currentTimeOfDay()
        val id = f0.b0.f.b(inputData.getLong("habitId", -1))
            .c { ValidId.of(it) }
            .c { recordRepository.findRecordDetail(it, timeOfDay) }
        // Status.values()[it] throws for an index out of range, such as the -1 default, and Try
        // catches that so it does not escape doWork.
        val status = f0.b0.f.b(inputData.getInt("status", -1))
            .c { Try { Status.values()[it] }.a() }

        when (id) {
            is None -> Unit
            is Some -> {
                val record = id.t
                Timber.tag("HabitReminders").a("Updating recordId=$record")
                scheduleManager.updateRecord(record.id, status, record.goal)
            }
        }

        return Result.success()
    }

    companion object {
        fun enqueue(context: Context, data: Data) {
            val actionsWorker = OneTimeWorkRequestBuilder<HabitReminderActionsWorker>()
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(actionsWorker)
            Timber.tag("HabitReminders").a("Run habit reminders actions worker")
        }
    }
}
