package com.brivirel.productive.reminders.habit

import app.functions.TimeOfDayProvider
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.isActionable
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.view.ReminderDetailView
import kotlinx.coroutines.coroutineScope
import reminder.notification.ReminderNotifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import app.data.query.HabitRecordDao2
import repository.ReminderDetailRepository
import app.challenge2.SubsHook
import app.habits.dates.ApiClient
import timber.log.Timber

class HabitRemindersPublisherWorker(
        context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams),
    KoinComponent {

    interface ReminderMarker

    private val publisher: ReminderNotifier<ReminderDetailView> by inject(qualifier = named("KOIN_HABIT_REMINDERS_PUBLISHER"))
    private val markerHolder: ReminderMarker by inject()
    private val habitRecords: HabitRecordDao2 by inject()
    private val reminderDetails: ReminderDetailRepository by inject()
    private val timeProvider: ApiClient by inject()
    private val remindersLock: SubsHook by inject(qualifier = named("reminders_subs_hook"))
    private val timeOfDayProvider: TimeOfDayProvider by inject()

    /**
     * Both a locked state and an empty match end in success, so WorkManager does not retry. The
     * next scheduled run decides again.
     */
    override suspend fun doWork(): Result = coroutineScope {
        if (remindersLock.isLocked()) {
            // A Timber tag applies only to the next log call, so each message sets its tag again.
            Timber.tag("HabitReminders")
            Timber.d("Reminders are locked")
            return@coroutineScope Result.success()
        }
        // The window runs from the alarm's minute, which the receiver forwards, to the current
        // one: a run that WorkManager starts a moment after the alarm still finds its reminder, and
        // the scheduler chained after this sets the next alarm past the current minute, so no
        // reminder falls in two windows.
        val minTime = Instant.ofEpochMilli(inputData.getLong("triggerAtMillis", 0)).atZone(ZoneId.systemDefault())
            .toLocalTime().withSecond(0).withNano(0)
        val maxTime = timeProvider.currentTime()

        Timber.tag("HabitReminders")
        Timber.d("Find all habit reminders between minTime=$minTime, maxTime=$maxTime")
        val timeOfDay = timeOfDayProvider.timeOfDay

        // Keep only reminders whose habit still has an open record for today at the current time of day
        val reminders = reminderDetails
                .findAll(minTime, maxTime)
                .filter {
                    // Today's range is rebuilt for each reminder from the device date, not from
                    // timeProvider.
                    val today = LocalDate.now()
                    habitRecords.getRecordsBetween(
                            it.habitId,
                            today.atStartOfDay(),
                            today.atTime(LocalTime.MAX)
                    ).any { record ->
                        !record.status.isActioned && record.status.isActionable && (record.timeOfDay == TimeOfDay.ANY_TIME || record.timeOfDay == timeOfDay)
                    }
                }
        if (reminders.isEmpty()) {
            Timber.tag("HabitReminders")
            Timber.d("Reminders are empty")
            return@coroutineScope Result.success()
        }

        Timber.tag("HabitReminders")
        Timber.d("Found ${reminders.size} habit reminders between minTime=$minTime, maxTime=$maxTime")
        // All matching reminders go to the publisher in a single call.
        publisher.publish(1, reminders)

        Result.success()
    }
}
