package reminder.notification

import android.app.PendingIntent
import option.None

interface NotificationActions<T> {

    class Action(
        val actionId: Int,
        val title: CharSequence,
        val description: CharSequence,
        val intent: PendingIntent?,
        val icon: Int
    )
    
    /**
     * Intent for the group summary, which ReminderNotifier requests with None.
     */
    fun intentFor(value: None): PendingIntent
    fun actionFor(value: T): Action
}
