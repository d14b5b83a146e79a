package app.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

/**
 * Sets and clears the AlarmManager alarms that start the reminder receivers
 * (Koin "KOIN_NOTIFICATIONS_SCHEDULER").
 */
class NotificationsScheduler(val context: Context) {

    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    fun schedule(triggerAtMillis: Long, pendingIntent: PendingIntent) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }

    fun cancel(pendingIntent: PendingIntent) {
        alarmManager.cancel(pendingIntent)
    }
}
