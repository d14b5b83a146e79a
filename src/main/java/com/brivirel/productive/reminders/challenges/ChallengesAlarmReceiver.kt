/*
 * Turns the challenge-reminder alarm broadcast into a chain of two WorkManager jobs. Only the one
 * action string is handled; any other intent is ignored. The publisher job gets the alarm's
 * trigger time, and the scheduler job is chained after it, so the next alarm is set once the
 * current reminders have been shown.
 */
package com.brivirel.productive.reminders.challenges

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import timber.log.Timber

/**
 * Works as a bridge between alarm manager and reminders scheduler
 */
class ChallengesAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.brivirel.productive.action.ACTION_RECEIVE_CHALLENGES_REMINDER" -> onActionChallengesReminders(context, intent)
            else -> return
        }
    }

    private fun onActionChallengesReminders(context: Context, intent: Intent) {
        // A missing extra gives -1, which is passed on unchanged.
        val triggerAtMillis = intent.getLongExtra("triggerAtMillis", -1L)
        Timber.tag("ChallengesReminders").d("Received broadcast for ${intent.action}")

        // create workers
        val publisher = OneTimeWorkRequestBuilder<ChallengesRemindersPublisherWorker>()
            .setInputData(workDataOf("triggerAtMillis" to triggerAtMillis))
            .build()
        val scheduler = OneTimeWorkRequestBuilder<ChallengesRemindersSchedulerWorker>()
            .build()
        val manager = WorkManager.getInstance(context)
        manager.beginWith(publisher)
            .then(scheduler)
            .enqueue()
        Timber.tag("ChallengesReminders").d("Run habit reminders notification worker")
    }
}
