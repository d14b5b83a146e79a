/*
 * Captures three values at construction: a ComponentName for WorkManager's SystemJobService, a
 * HabitGoalSource stored as workSpec, and a useOverrideDeadline flag. The class also computes one
 * log tag when it loads. No other work happens here.
 */
package work.job;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import logs.Logs;

import habits.HabitGoalSource;

public final class SystemJobInfoConverter {
    public static final String TAG;
    public final ComponentName componentName;
    public final boolean useOverrideDeadline;
    public final HabitGoalSource workSpec;

    static {
        String tag = Logs.tag("SystemJobInfoConverter");
        TAG = tag;
    }

    public SystemJobInfoConverter(Context context, HabitGoalSource habitGoalSource, boolean useOverrideDeadline) {
        super();
        this.workSpec = habitGoalSource;
        // The component is resolved against the application context's package, with
        // SystemJobService as the named service class.
        Context applicationContext = context.getApplicationContext();
        ComponentName component = new ComponentName(applicationContext, SystemJobService.class);
        this.componentName = component;
        this.useOverrideDeadline = useOverrideDeadline;
    }
}
