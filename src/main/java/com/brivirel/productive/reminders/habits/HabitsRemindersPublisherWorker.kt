/*
 * WorkManager job that loads the general reminders for the id passed as "reminderId" in its input
 * data and hands them to the notifier bound under the KOIN_HABITS_REMINDERS_PUBLISHER qualifier.
 * Both collaborators are injected lazily through Koin, so Koin must be started before doWork runs.
 * It logs under the scheduler worker's tag and returns success whether or not anything was
 * published.
 */
package com.brivirel.productive.reminders.habits

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminders.ReminderScheduler
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import reminder.notification.ReminderNotifier
import timber.log.Timber

class HabitsRemindersPublisherWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val reminderRepository: ReminderScheduler by inject()
    private val scheduler: ReminderNotifier<GeneralReminderEntity> by inject(named("KOIN_HABITS_REMINDERS_PUBLISHER"))

    override fun doWork(): Result {
        Timber.tag(HabitsRemindersSchedulerWorker.TAG)
            .d("Find all reminders")
        // Ordinal of the ReminderType whose reminders are published
        val reminderId = inputData.getInt("reminderId", -1)
        // A missing input key yields -1, and that value is still passed on to
        // findGeneralReminders.
        reminderRepository.findGeneralReminders(reminderId)
            .also {
                Timber.tag(HabitsRemindersSchedulerWorker.TAG)
                    .d("Found ${it.size} general reminders")
            }
            .let {
                // An empty result skips publish entirely, so no notifier call is made.
                if (it.isNotEmpty()) {
                    scheduler.publish(0, it)
                }
            }
        // Success is returned on every path, so WorkManager never retries this job.
        return Result.Success()
    }

}
