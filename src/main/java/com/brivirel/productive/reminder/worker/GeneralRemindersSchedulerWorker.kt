/*
 * Rebuilds the schedule of general reminders in a background job. It loads reminders from the
 * repository's DAO with the flag true, then asks the scheduler registered as general-scheduler to
 * schedule each one by its type and time.
 */
package com.brivirel.productive.reminder.worker

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.data.repository.GeneralReminderRepository
import com.brivirel.productive.reminder.GeneralRemindersScheduler
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class GeneralRemindersSchedulerWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val generalRemindersScheduler: GeneralRemindersScheduler by inject(named("general-scheduler"))
    private val generalReminderRepository: GeneralReminderRepository by inject()

    override fun doWork(): Result {
        Timber.tag("GeneralReminders").d("Reschedule general reminders")
        // Each returned row is scheduled in order; an empty list schedules nothing and the job
        // still succeeds.
        generalReminderRepository.reminderDao.getAll(true)
            .forEach {
                generalRemindersScheduler.schedule(it.type, it.time)
            }
        return Result.success()
    }

    companion object {

        /**
         * Enqueues this worker alone, without the publish step that the publisher worker's chain
         * runs first.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<GeneralRemindersSchedulerWorker>().build()
            WorkManager.getInstance(context).enqueue(request)
            Timber.tag("GeneralReminders").d("Run general reminders scheduler worker")
        }
    }
}
