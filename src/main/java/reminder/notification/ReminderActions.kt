package reminder.notification

import androidx.core.app.NotificationCompat

/**
 * Buttons added to each reminder notification; dailyNotificationId is the id of the group summary.
 */
interface ReminderActions<T> {
    fun buildActions(dailyNotificationId: Int, item: T): List<NotificationCompat.Action>
}
