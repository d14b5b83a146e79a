/*
 * Creates a notification channel when constructed, then posts one notification per item from
 * publish, plus a group summary when at least two are built. publish pairs each item with its
 * Action from the provider, drops items whose text is empty, and builds a colorized notification
 * for each under a group key derived from count. Buttons come from the optional ReminderActions
 * factory. Nothing is posted unless the permission checker reports granted. Item notifications use
 * each action's id, and the summary uses notificationId.
 */
package reminder.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.permission.NotificationsStatus
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import timber.log.Timber as AppLogger

class ReminderNotifier<T>(
    val context: Context,
    channel: ReminderChannel,
    val config: ReminderSettings,
    val actionProvider: NotificationActions<T>,
    val permissionChecker: NotificationsStatus,
    val actionsFactory: Outcome<ReminderActions<T>>
) {
    /**
     * Built from a fixed prefix plus the channel's key. init creates the channel under it, and
     * every builder in publish targets it, so both must use the same string.
     */
    val channelId: String
    val notificationId: Int

    /**
     * getSystemService may return null here. The safe call then skips channel creation, and
     * publish still builds notifications for channelId.
     */
    init {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        channelId = "com.example.planner.notifications." + channel.channelKey
        notificationId = channel.channelId
        val channel = NotificationChannel(
            channelId,
            channel.name(),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager?.createNotificationChannel(channel)
    }

    fun publish(count: Int, content: List<T>) {
        val summary = NotificationCompat.InboxStyle()
        // Depends only on count, so publish calls with equal counts share a group. For example,
        // count 3 gives the suffix ".3".
        val groupId = "com.example.planner.notifications.$count"
        // An item with empty action text is dropped here. It gets no notification and no summary
        // line, and it is not counted in notifications.size.
        val notifications = content
            .map { item -> item to actionProvider.actionFor(item)  }
            .filter { (_, action) -> action.text.isNotEmpty() }
            .map { pair ->
                val (item, action) = pair
                val title = action.title
                val description = action.text
                val builder = NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setCategory("alarm")
                    .setColor(action.color)
                    .setColorized(true)
                    .setContentIntent(action.intent)
                    .setContentText(description)
                    .setContentTitle(title)
                    .setGroup(groupId)
                    .setSmallIcon(2131231269)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(description)
                    )
                // Without a factory (None) no buttons are added. Otherwise the factory builds them
                // for this item, passing the notifier's notificationId.
                val actions: List<NotificationCompat.Action?> =
                    when (val result = actionsFactory.map { factory -> factory.buildActions(notificationId, item) }) {
                        is None -> ArrayList()
                        is Some -> result.value
                    }
                for (notificationAction in actions) builder.addAction(notificationAction)
                val notification = builder.build()
                // Every kept item adds its title as a line. The inbox style is shown only if the
                // summary below is built.
                summary.addLine(title)

                // Timber's tag applies only to the next log call, so it is set again before each d
                // call.
                AppLogger.tag("ReminderPublisher")
                AppLogger.d("Map $pair to $notification")
                // action.id becomes the notification id, so items sharing it replace each other
                // when posted.
                action.id to notification
            }
        // With zero or one notification the inbox title is left unset, because no summary is
        // posted in that case.
        if (notifications.size > 1) {
            summary.setBigContentTitle(config.getCountText(notifications.size))
        }
        // The summary exists only for two or more notifications. It shares groupId so the system
        // bundles the items under it. Its click opens intentFor(None).
        val summaryOption: Outcome<Notification> = when {
            notifications.size > 1 -> {
                val builder = NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setColor(config.accentColor)
                    .setColorized(true)
                    .setContentIntent(actionProvider.intentFor(None))
                    .setContentTitle(config.getCountText(notifications.size))
                    .setGroup(groupId)
                    .setGroupSummary(true)
                    .setSmallIcon(2131231269)
                    .setStyle(summary)
                Some(builder.build())
            }

            else -> None
        }
        // Without permission the built notifications are discarded and only a debug line is
        // logged.
        if (permissionChecker.isGranted) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // Items are posted before the summary. Items whose actions share an id overwrite one
            // another.
            for ((first, second) in notifications) {
                AppLogger.tag("NotificationPublisher")
                AppLogger.d("Notify $second with $first")
                notificationManagerCompat.notify(first, second)
            }
            // None ends publish. Some posts the summary under the same notificationId on every
            // call, so each call replaces the previous summary.
            when (summaryOption) {
                is None -> return
                is Some -> notificationManagerCompat.notify(
                    notificationId,
                    summaryOption.value
                )
            }
        } else {
            AppLogger.tag("NotificationPublisher")
            AppLogger.d("No notification permission granted")
        }
    }
}
