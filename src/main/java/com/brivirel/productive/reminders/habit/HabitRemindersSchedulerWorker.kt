/*
 * Schedules the next habit reminder alarm from the stored reminder list. The enabled reminders are
 * reduced to their distinct times in ascending order, and those times are handed to the next-time
 * finder. When a time comes back, any earlier broadcast alarm is cancelled and one alarm is set
 * for that time through the injected scheduler.
 */
package com.brivirel.productive.reminders.habit

import app.functions.ContextHolder
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import app.productive.mapping.NextReminderKt
import arrow.core.Some
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.data.challenge.HabitReminderHolder
import timber.log.Timber

class HabitRemindersSchedulerWorker(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams),
    KoinComponent {

    private val alarmScheduler: ContextHolder by inject(qualifier = named("KOIN_HABIT_REMINDERS_SCHEDULER"))
    private val habitReminders: HabitReminderHolder by inject()
    private val reminderTimeFinder: NextReminderKt by inject()

    override fun doWork(): Result {
        val all: List<HabitReminderEntity>
        Timber.tag("HabitReminders")
        Timber.d("Find next reminder time")
        all = habitReminders.value.allReminders
        // Grouping into a sorted map keeps each distinct time once, in ascending order, so two
        // enabled reminders both at 08:00 give the finder a single 08:00 key.
        val reminders = all
            .filter { it.enabled }
            .groupBy { it.time }
            .toSortedMap()

        val nextAlarm = reminderTimeFinder.findNextReminderTime(reminders.keys)
        Timber.tag("HabitReminders")
        Timber.d("Found next reminder time $nextAlarm")
        // When no next time is found, nothing is cancelled or scheduled, and the run still
        // succeeds.
        if (nextAlarm is Some<LocalDateTime>) {
            // Cancel the previously scheduled alarm before setting the next one
            val lastPendingIntent = PendingIntent.getBroadcast(
                alarmScheduler.context, 0,
                Intent(alarmScheduler.context, HabitAlarmReceiver::class.java),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmScheduler.settingsStore.cancel(lastPendingIntent)
            // The local date-time is read in the device's current zone, so the alarm fires at that
            // wall-clock time.
            val millis = nextAlarm.value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val i = Intent(alarmScheduler.context, HabitAlarmReceiver::class.java)
            i.action = "com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER"
            // This exact epoch value reaches the publisher as its window start, so the publisher
            // searches from the alarm's own minute.
            i.putExtra("triggerAtMillis", millis)
            val pendingIntent = PendingIntent.getBroadcast(
                alarmScheduler.context, 0, i,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmScheduler.settingsStore.schedule(millis, pendingIntent)
            Timber.tag("HabitReminders")
            Timber.d("Next alarm will be triggered at ${nextAlarm.value}")
        }
        return Result.success()
    }
}
