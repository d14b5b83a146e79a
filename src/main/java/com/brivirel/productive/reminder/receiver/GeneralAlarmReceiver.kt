package com.brivirel.productive.reminder.receiver

import android.content.Context
import android.content.Intent
import androidx.work.workDataOf
import app.core.shared.platform.receiver.BaseBroadcastReceiver
import com.brivirel.productive.reminder.worker.GeneralRemindersPublisherWorker
import timber.log.Timber

class GeneralAlarmReceiver : BaseBroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != "com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER") return

    // When the extra is absent, -1 is forwarded as reminderId unchanged, so the publisher worker
    // must handle it.
    val reminderId = intent.getIntExtra("reminderId", -1)

    Timber.tag("GeneralReminders").d("Received broadcast for ACTION_RECEIVE_GENERAL_REMINDER")

    GeneralRemindersPublisherWorker.publish(context, workDataOf(
      "reminderId" to reminderId
    ))
  }
}
