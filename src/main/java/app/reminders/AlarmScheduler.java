package app.reminders;

import android.app.AlarmManager;
import android.content.Context;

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

}
