/*
 * Schedules one broadcast alarm per feature promo: resetAlarm builds the receiver's intent, wraps
 * it in a pending intent keyed by the promo value, cancels it and schedules it again.
 */
package app.reminders.promo

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.NotificationsScheduler
import com.brivirel.productive.reminders.feature_promo.FeaturePromo
import com.brivirel.productive.reminders.feature_promo.FeaturePromoAlarmReceiver
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Alarm of a feature promo (Koin "KOIN_FEATURE_PROMO_SCHEDULER"); one per promo, keyed by its value.
 */
class PromoAlarmScheduler(
    private val context: Context,
    private val scheduler: NotificationsScheduler
) {

    fun resetAlarm(promo: FeaturePromo, dateTime: LocalDateTime) {
        val intent = Intent(context, FeaturePromoAlarmReceiver::class.java).apply {
            action = "com.brivirel.productive.action.ACTION_RECEIVE_FEATURE_PROMO"
            putExtra("promo", promo.value)
        }
        // The request code plus the same action and component make each call for one promo return
        // the same PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context, promo.value, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        scheduler.cancel(pendingIntent)
        // The local time is read in the device's current zone, so 09:00 at UTC+2 becomes 07:00 UTC
        // in epoch millis.
        scheduler.schedule(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), pendingIntent)
    }
}
