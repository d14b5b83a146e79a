/*
 * Supplies reminder notification settings from app resources: a fixed accent color and a
 * pluralized count label.
 */
package app.reminders2

import android.content.Context
import com.brivirel.productive.R
import reminder.notification.ReminderSettings

class NotificationResources(
    private val context: Context
) : ReminderSettings {

    override val accentColor: Int
        get() = context.getColor(R.color.gray500)

    override fun getCountText(count: Int): String {
        // The count serves both as the plural selector and as the format argument.
        return context.resources.getQuantityString(R.plurals.count, count, count)
    }
}
