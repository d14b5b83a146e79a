package reminder.notification

/**
 * The notification channel a ReminderNotifier posts on: channelKey names the channel, channelId is
 * the id its group summary is posted under, name() is the channel name the user sees.
 */
interface ReminderChannel {
    val channelKey: String
    val channelId: Int
    fun name(): String
}
