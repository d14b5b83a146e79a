package app.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brivirel.productive.data.model.ReminderType;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Thin wrapper around AlarmManager.
 */
public final class AlarmScheduler {

    public final AlarmManager alarmManager;
    public final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
        // The service is looked up once here, and every later use shares this instance.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    }

    /**
     * Sets the daily alarm of one general reminder type at its next occurrence of time; the
     * request code is the type's ordinal, so the type's earlier alarm is replaced. The broadcast
     * goes to this package's receiver of the action (GeneralAlarmReceiver).
     */
    public void scheduleAlarm(ReminderType type, LocalTime time) {
        Intent intent = new Intent("com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER");
        intent.setPackage(context.getPackageName());
        intent.putExtra("reminderId", type.ordinal());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        LocalDateTime next = LocalDateTime.of(LocalDate.now(), time).withSecond(0).withNano(0);
        if (!next.isAfter(LocalDateTime.now())) {
            next = next.plusDays(1);
        }
        long millis = next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis, AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
