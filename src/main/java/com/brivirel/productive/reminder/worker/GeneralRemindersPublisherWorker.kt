/*
 * Runs one background pass that picks general reminders for an optional reminder id and hands them
 * to the publisher, then chains the rescheduling worker behind it. The companion's enqueue builds
 * a two-step WorkManager chain, so rescheduling starts only after the publish step succeeds.
 * Because doWork always returns success, the second step runs even when no reminders were found.
 */
package com.brivirel.productive.reminder.worker

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.reminder.GeneralRemindersFilter
import com.brivirel.productive.reminder.ReminderPublisher
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class GeneralRemindersPublisherWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {
    private val remindersFilter: GeneralRemindersFilter by inject()
    private val remindersPublisher: ReminderPublisher by inject(named("general-manager"))

    override fun doWork(): Result {
        Timber.tag("GeneralReminders").d("Find all general reminders")
        // A missing key or a value that is not an Int falls back to -1, which is passed to the
        // filter unchanged.
        val reminderId = inputData.keyValueMap["reminderId"] as? Int ?: -1
        val reminders = remindersFilter.filter(reminderId)
        Timber.tag("GeneralReminders").d("Found ${reminders.size} general reminders")

        // The publisher is skipped for an empty list, and an empty result still counts as success.
        if (reminders.isNotEmpty()) {
            remindersPublisher.publish(reminders, 0)
        }

        return Result.success()
    }

    companion object {
        fun enqueue(context: Context, data: Data) {
            val publisherRequest = OneTimeWorkRequestBuilder<GeneralRemindersPublisherWorker>()
                .setInputData(data)
                .build()
            val schedulerRequest =
                OneTimeWorkRequestBuilder<GeneralRemindersSchedulerWorker>().build()

            WorkManager.getInstance(context).beginWith(publisherRequest)
                .then(schedulerRequest)
                .enqueue()
            Timber.tag("GeneralReminders").d("Run general reminders notification worker")
        }
    }
}
