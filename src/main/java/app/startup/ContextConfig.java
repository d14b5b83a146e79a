/*
 * Schedules and cancels one reminder broadcast through NotificationsScheduler. scheduleAlarm
 * converts a local date-time to epoch millis in the device zone and passes them on with a pending
 * broadcast. unschedule builds the matching pending broadcast and passes it to cancel.
 */
package app.startup;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.notifications.NotificationsScheduler;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public final class ContextConfig {
    public final Context context;
    public final NotificationsScheduler config;

    public ContextConfig(Context context, NotificationsScheduler config) {
        this.context = context;
        this.config = config;
    }

    /**
     * The challenges alarm: request code 0, so a new one replaces the last. The broadcast goes to
     * this package's receiver of the action (ChallengesAlarmReceiver).
     */
    private PendingIntent alarmIntent(long triggerAtMillis) {
        Intent intent = new Intent("com.brivirel.productive.action.ACTION_RECEIVE_CHALLENGES_REMINDER");
        intent.setPackage(context.getPackageName());
        // Extras don't count in intent matching, so unschedule's -1 still matches a scheduled
        // alarm.
        intent.putExtra("triggerAtMillis", triggerAtMillis);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void unschedule() {
        config.cancel(alarmIntent(-1L));
    }

    public void scheduleAlarm(LocalDateTime dateTime) {
        // The zone is read at call time, so the same local time gives different millis in
        // different zones.
        long millis = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        config.schedule(millis, alarmIntent(millis));
    }
}
