/*
 * Runs as a background job that, unless the reminders hook reports a lock, loads the reminder
 * details for the current time and keeps each one whose habit has a record today that is not
 * actioned and is set for ANY_TIME or the current time of day. The kept reminders go in one batch
 * to the publisher injected under the habit-manager name. Every path returns success. This matters
 * because enqueue chains this worker ahead of HabitReminderSchedulerWorker, and WorkManager starts
 * a chained request only after the one before it succeeds.
 */
package com.brivirel.productive.reminder.worker

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.common.date.LocalDateUtils
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.view.ReminderDetailView
import com.brivirel.productive.data.repository.RecordRepository
import com.brivirel.productive.data.repository.ReminderDetailRepository
import com.brivirel.productive.platforms.sos.hooks.SubsHook
import com.brivirel.productive.reminder.ReminderPublisher
import com.brivirel.productive.util.DateToTimeOfDayConverter
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDateTime
import timber.log.Timber

class HabitNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val reminderPublisher: ReminderPublisher by inject(named("habit-manager"))
    private val lastOpenProvider: LastOpenProvider by inject()

    private val recordRepository: RecordRepository by inject()
    private val reminderDetailRepository: ReminderDetailRepository by inject()
    private val localDateUtils: LocalDateUtils by inject()
    private val remindersSubsHook: SubsHook by inject(named("reminders_subs_hook"))
    private val dateToTimeOfDayConverter: DateToTimeOfDayConverter by inject()

    override fun doWork(): Result {
        // Returning success here, rather than failure, still lets the chained scheduler worker
        // run.
        if (remindersSubsHook.isLocked()) {
            Timber.tag("HabitReminders").a("Reminders are locked")
            return Result.success()
        }

        val lastOpenTime = lastOpenProvider.lastOpenTime().toLocalTime()
        lastOpenTime
            .withSecond(0)
            .withNano(0)
        // Both bounds come from currentTime(), read one after the other, and are passed unchanged
        // to findAll.
        val minTime = localDateUtils.currentTime()
        val maxTime = localDateUtils.currentTime()

        Timber.tag("HabitReminders").a(
            "Find all habit reminders between minTime=$minTime, maxTime=$maxTime"
        )

        // Read once before the loop so that every reminder is checked against the same time of
        // day.
        val timeOfDay = dateToTimeOfDayConverter.currentTimeOfDay()
        val rawReminderDetailsWithoutRecords = reminderDetailRepository.findAll(minTime, maxTime)
        val reminderDetailsWithoutRecords = mutableListOf<ReminderDetailView>().apply {
            rawReminderDetailsWithoutRecords.forEach { reminderView ->
                val records =
                    recordRepository.findRecords(reminderView.habitId, LocalDateUtils.today())
                // For example, a habit whose only record today is unactioned and ANY_TIME is kept.
                // If its only record is for another time of day, or it has no records today, its
                // reminder is dropped.
                val isRecordHasUnfulfilledToday = records.find {
                    // not actioned yet and for any time or the current time of day
                    !it.status.isActioned() &&
                            it.timeOfDay in arrayOf(TimeOfDay.ANY_TIME, timeOfDay)
                } != null
                if (isRecordHasUnfulfilledToday)
                    add(reminderView)
            }
        }

        return if (reminderDetailsWithoutRecords.isEmpty()) {
            Timber.tag("HabitReminders").a("Reminders are empty")
            Result.success()
        } else {
            Timber.tag("HabitReminders").a(
                "Found ${reminderDetailsWithoutRecords.size} habit reminders " +
                        "between minTime=$minTime, maxTime=$maxTime"
            )
            // All matching reminders are handed over in a single call, and the empty check above
            // keeps an empty list from ever reaching the publisher.
            reminderPublisher.publish(reminderDetailsWithoutRecords, 1)
            Result.success()
        }
    }

    companion object {
        fun enqueue(context: Context, data: Data) {
            val notificationWorker = OneTimeWorkRequestBuilder<HabitNotificationWorker>()
                .setInputData(data)
                .build()
            val schedulerWorker = OneTimeWorkRequestBuilder<HabitReminderSchedulerWorker>()
                .build()
            WorkManager.getInstance(context).beginWith(notificationWorker)
                .then(schedulerWorker).enqueue()
            Timber.tag("HabitReminders").a("Run habit reminders notification worker")
        }
    }

    interface LastOpenProvider {
        fun lastOpenTime(): LocalDateTime
    }
}
