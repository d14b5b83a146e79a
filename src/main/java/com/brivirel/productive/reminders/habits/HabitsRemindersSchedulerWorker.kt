/*
 * WorkManager job that registers an alarm again for every reminder from the injected
 * ReminderDataSource. It passes each reminder's type and time to the AlarmScheduler bound under
 * KOIN_HABITS_REMINDERS_SCHEDULER. It keeps no state between runs and always returns success.
 */
package com.brivirel.productive.reminders.habits

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.ReminderDataSource
import app.reminders.AlarmScheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class HabitsRemindersSchedulerWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    private val alarmScheduler: AlarmScheduler by inject(named("KOIN_HABITS_REMINDERS_SCHEDULER"))
    private val reminderDataSource: ReminderDataSource by inject()

    override fun doWork(): Result {
        Timber.tag(TAG)
            .d("Reschedule reminders")

        // Alarms are scheduled one at a time in the order all() returns them, and an empty list
        // schedules nothing.
        reminderDataSource.all().forEach { reminder ->
            alarmScheduler.scheduleAlarm(reminder.type, reminder.time)
        }

        return Result.Success()
    }

    companion object {
        /**
         * The publisher worker logs under this tag as well.
         */
        internal const val TAG = "HabitsReminders"
    }
}
