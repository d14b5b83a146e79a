/*
 * Handles a habit reminder action. When both a ValidId "habitId" extra and an action that
 * HabitLogStatus.ofAction recognises are present, it enqueues HabitActionsWorker with their values
 * as "habitId" and "status". Separately, when "notificationId" and "summaryId" are both given, it
 * cancels that notification, and also the summary once the group is nearly empty.
 */
package com.brivirel.productive.reminders.habit

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import arrow.core.Some
import arrow.core.toOption
import com.brivirel.productive.data.model.ValidId
import org.koin.core.component.KoinComponent
import timber.log.Timber

class HabitActionReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag("HabitReminders").d("Received broadcast for ${intent.action}")
        val habitId = intent.getParcelableExtra<ValidId>("habitId").toOption().map { "habitId" to it._v }
        val status = intent.action.toOption().flatMap(HabitLogStatus::ofAction).map { "status" to it.value }
        // Both options must be Some for work data to be built. If either is missing, no worker is
        // enqueued, but the notification cleanup below still runs.
        habitId.flatMap { module -> status.map { actionStatus -> workDataOf(module, actionStatus) } }
            .onSome { data ->
                val scheduleRequest = OneTimeWorkRequest.Builder(HabitActionsWorker::class.java)
                    .setInputData(data)
                    .build()
                WorkManager.getInstance(context)
                    .enqueue(scheduleRequest)
                Timber.tag("HabitReminders").d("Run reminders actions worker")
            }
        // -1 marks a missing extra, so an id of -1 counts as absent, and both ids are needed for
        // any cancelling.
        val notificationId = intent.getIntExtra("notificationId", -1).toOption().filter { it != -1 }
        val summaryId = intent.getIntExtra("summaryId", -1).toOption().filter { it != -1 }

        notificationId.flatMap { id -> summaryId.map { Pair(id, it) } }
            .onSome { (id, summaryId) ->
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                nm?.let {
                    // look up the notification's group only if a summary id was passed
                    val canSummaryBeRemoved = if (summaryId != DEFAULT_ID) {
                        val notifications = nm.activeNotifications.toList()
                        val summary = notifications.find { it.id == id }.toOption()
                        // number of notifications in the same group
                        val notificationsInGroup = summary
                            .map { it.groupKey }
                            .let { key ->
                                notifications.count {
                                    key == Some(it.groupKey)
                                }
                            }
                        // The count includes the dismissed notification and its summary, so two or
                        // fewer means no other member remains, while a count of 3 keeps the
                        // summary. If notification id is not active, key is None, nothing matches,
                        // the count is 0 and the summary is cancelled.
                        notificationsInGroup <= 2
                    } else {
                        false
                    }
                    if (canSummaryBeRemoved) nm.cancel(summaryId)
                    nm.cancel(id)
                }
            }
    }
}
