/*
 * Describes the primary reminder notification channel with a fixed key, the numeric id 668 and a
 * localized name.
 */
package app.reminders2

import android.content.Context
import com.brivirel.productive.R
import reminder.notification.ReminderChannel

class RemindersChannelPrimary(
    private val context: Context,
) : ReminderChannel {

    override val channelKey: String
        get() = "REMINDERS_CHANNEL_ID"

    override val channelId: Int
        get() = 668

    override fun name(): String {
        return context.getString(R.string.notification_channel_name)
    }
}
