/*
 * Handles the done and skip actions on a habit notification. It turns the habit id and action into
 * input for HabitReminderActionsWorker, then dismisses the tapped notification and possibly its
 * group summary. The two halves are independent: a broadcast without a habit id still dismisses
 * the notification, and one without notification ids still updates the habit.
 */
package com.brivirel.productive.reminder.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.workDataOf
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.extensions.option.apply.map
import arrow.core.firstOrNone
import arrow.core.toOption
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.reminder.worker.HabitReminderActionsWorker
import org.koin.core.KoinComponent
import timber.log.Timber

class HabitActionReceiver : BroadcastReceiver(), KoinComponent {
  override fun onReceive(context: Context, intent: Intent) {
    Timber.tag("HabitReminders").d("Received broadcast for ${intent.action}")

    // A missing extra yields None; otherwise the raw value is taken from the parcelled ValidId.
    val habitId = intent.getParcelableExtra<ValidId>("habitId")
      .toOption()
      .map { it.v }

    // Only the done and skip actions map to a status, and any other or null action gives None. The
    // status travels as its enum ordinal, so the worker must decode it with the same Status order.
    val newStatus = intent.action
      .toOption()
      .flatMap {
        when (it) {
          "com.brivirel.productive.action.ACTION_DONE_HABIT" -> Status.DONE.toOption()
          "com.brivirel.productive.action.ACTION_SKIP_HABIT" -> Status.SKIPPED.toOption()
          else -> None
        }
      }
      .map { it.ordinal }

    // The worker is enqueued only when both the habit id and the status are present.
    Option.map(habitId, newStatus) { (id, status) ->
      Timber.tag("HabitReminders").d("Starting worker for habitId=$id with newStatus=$status")
      workDataOf(
        "habitId" to id,
        "status" to status
      )
    }.fold(ifEmpty = {}) { data ->
      HabitReminderActionsWorker.enqueue(context, data)
    }

    // -1 marks a missing extra, and both ids must be present or nothing is cancelled.
    val notificationId = intent.getIntExtra("notificationId", -1).toOption()
      .filter { it != -1 }
    val notificationGroupId = intent.getIntExtra("summaryId", -1).toOption()
      .filter { it != -1 }

    Option.map(notificationId, notificationGroupId) { (id, groupId) -> id to groupId }
      .fold(ifEmpty = {}) { (notificationId, notificationGroupId) ->
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.let { notificationManager ->
          // Also cancel the summary when its group holds no more than two notifications
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            notificationGroupId != 0 &&
            notificationManager.activeNotifications.toList().let { activeNotifications ->
              val groupKey = activeNotifications
                .firstOrNone { it.id == notificationId }
                .map { it.groupKey }
              // The count includes the tapped notification itself. If that notification is no
              // longer active, groupKey is None, the count is zero and the summary is cancelled as
              // well.
              activeNotifications.count { groupKey is Some && it.groupKey == groupKey.t } <= 2
            }
          ) {
            // This is skipped for summary id 0 and on API levels below N.
            notificationManager.cancel(notificationGroupId)
          }
          // The tapped notification is cancelled whatever the summary check decided.
          notificationManager.cancel(notificationId)
        }
      }
  }
}
