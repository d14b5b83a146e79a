/*
 * Responds to the habit reminder alarm by passing its lastOpenMillis extra to
 * HabitNotificationWorker, and ignores broadcasts with any other action.
 */
package com.brivirel.productive.reminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.workDataOf
import com.brivirel.productive.reminder.worker.HabitNotificationWorker
import timber.log.Timber

class HabitAlarmReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != "com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER") return

    // Defaults to 0 when the intent has no such extra, and is forwarded unchanged.
    val lastOpenMillis = intent.getLongExtra("lastOpenMillis", 0L)

    Timber.tag("HabitReminders").d("Received broadcast for ACTION_RECEIVE_HABIT_REMINDER")

    HabitNotificationWorker.enqueue(context, workDataOf(
      "lastOpenMillis" to lastOpenMillis
    ))
  }
}
