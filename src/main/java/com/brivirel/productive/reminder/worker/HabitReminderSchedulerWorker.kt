/*
 * Finds the next time of day when any enabled habit reminder is due and passes it to the habit
 * reminder scheduler. The enqueue method runs this worker once through WorkManager. doWork loads
 * the reminders, groups the enabled ones by time in a sorted map, and takes the first time later
 * than now today, otherwise the first time tomorrow.
 */
package com.brivirel.productive.reminder.worker

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.common.util.time.DateTimeHelper
import com.brivirel.productive.data.repository.HabitReminderRepository
import com.brivirel.productive.reminder.HabitReminderScheduler
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import java.util.TreeMap

class HabitReminderSchedulerWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    companion object {
        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(HabitReminderSchedulerWorker::class.java)
                .build()
            val wm = WorkManager.getInstance(context)
            wm.enqueue(workRequest)

            Timber.tag("HabitReminders").d("Run habit reminders scheduler worker")
        }
    }

    private val habitReminderScheduler: HabitReminderScheduler by lazy {
        // Resolved lazily from the Koin root scope by the "habit-scheduler" qualifier, so the
        // lookup happens on first use in doWork.
        getKoin().rootScope.get(named("habit-scheduler"))
    }
    private val habitReminderRepository: HabitReminderRepository by lazy { get() }

    override fun doWork(): Result {

        Timber.tag("HabitReminders").d("Find next reminder time")

        val today = DateTimeHelper.today()
        val tomorrow = DateTimeHelper.tomorrow()
        // Seconds are dropped, so a reminder set for the current minute does not count as later
        // than now. For example, at 08:30:45 a reminder at 08:30 is skipped and the next time is
        // used.
        val now = DateTimeHelper.now().withSecond(0)
        val groupedReminders = habitReminderRepository.getAllHabitReminders()
            .filter { it.enabled }
            .groupBy { reminder -> reminder.time }
            .let {
                // TreeMap sorts the times in ascending order, so firstOrNull yields the earliest
                // match.
                TreeMap(it)
            }
        val nearestDateTime = groupedReminders
            .keys
            .map { time ->
                LocalDateTime.of(today, time).withSecond(0) // without seconds - only hours and minutes
            }
            .firstOrNull {
                it > now
            }
            ?: groupedReminders
                .keys
                .map { time ->
                    LocalDateTime.of(tomorrow, time).withSecond(0) // without seconds - only hours and minutes
                }
                .firstOrNull {
                    // With no enabled reminders, both searches are empty and nextTime is null.
                    it > now
                }

        val nextTime = nearestDateTime?.withSecond(0)?.withNano(0)
        Timber.tag("HabitReminders").d("Found next reminder time $nextTime")

        if (nextTime != null) {
            // Cancel always runs before schedule; when no time is found, the existing schedule is
            // left untouched.
            habitReminderScheduler.cancel()
            habitReminderScheduler.schedule(nextTime)
        }

        return Result.success()
    }
}
