package app.decoding.alt

import android.content.Context
import reminder.notification.ReminderChannel
import com.brivirel.productive.R

class SubscriptionChannel(
  val context: Context,
) : ReminderChannel {

  /**
   * Both channelId and channelKey are fixed, so every instance reports the same channel.
   */
  override val channelId: Int = 665

  override val channelKey: String = "SUBS_CHANNEL_ID"

  override fun name(): String = context.getString(R.string.subscriptions_local_reminder_channel_name)
}
