/*
 * Builds the Done and Skip buttons for a habit reminder notification. Each button sends a
 * broadcast to HabitActionReceiver carrying the action string, the habit id, the item's
 * notification id and the daily summary id.
 */
package app.reminders2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.brivirel.productive.R
import androidx.core.app.NotificationCompat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ReminderDetailView
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import reminder.notification.ReminderActions

class HabitReminderActions(private val context: Context): ReminderActions<ReminderDetailView> {
    override fun buildActions(
        dailyNotificationId: Int,
        item: ReminderDetailView,
    ): List<NotificationCompat.Action> =
        listOfNotNull(
            buildAction(
                "com.brivirel.productive.action.ACTION_DONE_HABIT",
                item.habitId,
                R.string.done,
                item.hashCode(),
                dailyNotificationId
            ),
            buildAction(
                "com.brivirel.productive.action.ACTION_SKIP_HABIT",
                item.habitId,
                R.string.skip,
                item.hashCode(),
                dailyNotificationId
            ),
        )

    private fun buildAction(action: String, habitId: ValidId, stringId: Int, notificationId: Int, dailyNotificationId: Int): NotificationCompat.Action {
        val intent = Intent(context, HabitActionReceiver::class.java).apply {
            this.action = action
            putExtra("notificationId", notificationId)
            putExtra("summaryId", dailyNotificationId)
            putExtra("habitId", habitId)
        }
        // The request code is the notification id, and the two intents differ by action, so Done
        // and Skip stay separate pending intents; FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching one.
        val pendingIntent = PendingIntent.getBroadcast(
            context, notificationId, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // No icon resource is supplied for the button.
        return NotificationCompat.Action(
            0,
            context.getString(stringId),
            pendingIntent
        )
    }
}
