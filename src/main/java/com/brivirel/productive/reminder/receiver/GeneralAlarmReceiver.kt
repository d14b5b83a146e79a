package com.brivirel.productive.reminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.brivirel.productive.reminders.habits.HabitsRemindersPublisherWorker
import com.brivirel.productive.reminders.habits.HabitsRemindersSchedulerWorker
import timber.log.Timber

class GeneralAlarmReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != "com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER") return

    // When the extra is absent, -1 is forwarded as reminderId unchanged, so the publisher worker
    // must handle it.
    val reminderId = intent.getIntExtra("reminderId", -1)

    Timber.tag("GeneralReminders").d("Received broadcast for ACTION_RECEIVE_GENERAL_REMINDER")

    // The scheduler runs after the publisher (as publish chains them, and as the habit and
    // challenge alarms do), so each alarm re-arms the reminders at their time on the current clock.
    WorkManager.getInstance(context).beginWith(
      OneTimeWorkRequestBuilder<HabitsRemindersPublisherWorker>()
        .setInputData(workDataOf("reminderId" to reminderId))
        .build()
    ).then(OneTimeWorkRequestBuilder<HabitsRemindersSchedulerWorker>().build()).enqueue()
  }
}
