/*
 * Describes the secondary reminder channel, which has the same key and name string as the primary
 * but uses the id 667.
 */
package app.reminders2

import android.content.Context
import com.brivirel.productive.R
import reminder.notification.ReminderChannel

class RemindersChannelSecondary(
    private val context: Context,
) : ReminderChannel {

    override val channelKey: String
        get() = "REMINDERS_CHANNEL_ID"

    override val channelId: Int
        get() = 667

    override fun name(): String {
        return context.getString(R.string.notification_channel_name)
    }
}
