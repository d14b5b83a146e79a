/*
 * Picks the next alarm time from today's challenge reminders and sets the alarm again. Reminder
 * times are grouped and sorted, and only the set of times goes to the finder injected from Koin.
 * When the finder yields a value, the previous alarm is unscheduled and a new one is scheduled.
 * Unlike the publisher, this worker does not filter out done challenges or challenges whose
 * reminders are switched off.
 */
package com.brivirel.productive.reminders.challenges

import app.startup.ContextConfig
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.data.model.view.ChallengeReminderView
import arrow.core.Some
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import app.productive.mapping.NextReminderKt
import app.data.query.ChallengeDao
import timber.log.Timber

/**
 * Finds the next challenge reminder time and schedules the alarm for it
 */
class ChallengesRemindersSchedulerWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    override fun doWork(): Result {
        Timber.tag("ChallengesReminders").d("Find next reminder time")

        // Grouping and sorting give ascending unique keys: reminders at 21:00, 08:30 and 08:30
        // become the keys 08:30 and 21:00.
        val map: Map<LocalTime, List<ChallengeReminderView>> =
            repository.getChallengesWithReminders(LocalDate.now())
                .flatMap { it.reminders }
                .groupBy { it.time }
                .toSortedMap()
        val nextReminderTime = nextHabitReminderFinder.findNextReminderTime(map.keys)
        // When the finder returns nothing, the existing alarm is left untouched and the worker
        // still succeeds.
        if (nextReminderTime is Some) {
            val nextAlarmDateTime = nextReminderTime.value
            Timber.tag("ChallengesReminders").d("Found next reminder time $nextAlarmDateTime")
            alarmScheduler.unschedule()
            alarmScheduler.scheduleAlarm(nextAlarmDateTime)
            Timber.tag("ChallengesReminders").d("Next alarm will be triggered at $nextAlarmDateTime")
        }
        return Result.Success()
    }

    private val alarmScheduler: ContextConfig by inject(named("KOIN_CHALLENGES_REMINDERS_SCHEDULER"))

    private val repository: ChallengeDao by inject()

    private val nextHabitReminderFinder: NextReminderKt by inject()
}
