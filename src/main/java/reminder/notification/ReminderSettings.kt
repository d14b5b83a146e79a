package reminder.notification

/**
 * Look of the group summary a ReminderNotifier posts over two or more reminders.
 */
interface ReminderSettings {
    val accentColor: Int
    fun getCountText(count: Int): String
}
