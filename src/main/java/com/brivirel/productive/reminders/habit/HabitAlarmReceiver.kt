/*
 * Turns a habit-reminder alarm broadcast into a two-step work chain. HabitRemindersPublisherWorker
 * gets the trigger time, then HabitRemindersSchedulerWorker runs with no input.
 */
package com.brivirel.productive.reminders.habit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import timber.log.Timber

class HabitAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER") return

        // A missing extra reads as the current time, so the publisher looks for the reminders due now.
        val triggerAtMillis = intent.getLongExtra("triggerAtMillis", System.currentTimeMillis())

        Timber.tag("HabitReminders").d("Received broadcast for ${intent.action}")

        val publisherRequest = OneTimeWorkRequest.Builder(HabitRemindersPublisherWorker::class.java)
            .setInputData(
                workDataOf("triggerAtMillis" to triggerAtMillis)
            )
            .build()

        val schedulerRequest = OneTimeWorkRequest.Builder(HabitRemindersSchedulerWorker::class.java)
            .build()

        val workManager = WorkManager.getInstance(context)
        // Chaining starts the scheduler only after the publisher has finished successfully. If the
        // publisher fails, WorkManager fails the scheduler request too, so this chain sets no next
        // alarm.
        workManager
            .beginWith(publisherRequest)
            .then(schedulerRequest)
            .enqueue()
        Timber.tag("HabitReminders").d("Run reminders notification worker")
    }
}
