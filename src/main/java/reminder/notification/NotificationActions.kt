/*
 * Declares per-item notification content, an Action with color, title, text, optional intent and
 * id, plus the summary's content intent.
 */
package reminder.notification

import android.app.PendingIntent
import arrow.core.None

interface NotificationActions<T> {

    class Action(
        val color: Int,
        val title: CharSequence,
        val text: CharSequence,
        val intent: PendingIntent?,
        val id: Int
    )
    
    fun intentFor(value: None): PendingIntent
    fun actionFor(value: T): Action
}
