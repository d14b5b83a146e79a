/*
 * Re-arms reminders after the device restarts by handing two scheduler workers to WorkManager when
 * the boot-completed broadcast arrives.
 */
package com.brivirel.productive.reminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import com.brivirel.productive.reminders.habits.HabitsRemindersSchedulerWorker
import timber.log.Timber

class BootReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // Broadcasts with any other action are ignored.
    if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

    Timber.tag("Reminders").d("Received broadcast for ACTION_BOOT_COMPLETED")

    // Both requests are enqueued as independent one-time work with no input data, so WorkManager
    // may run them in either order or in parallel.
    WorkManager.getInstance(context).enqueue(
      listOf(
        OneTimeWorkRequestBuilder<HabitsRemindersSchedulerWorker>().build(),
        OneTimeWorkRequestBuilder<HabitRemindersSchedulerWorker>().build()
      )
    )
  }
}
