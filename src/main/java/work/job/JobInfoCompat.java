/*
 * Marks a JobInfo builder's job as important while the app is in the foreground.
 */
package work.job;

import android.app.job.JobInfo;

public final class JobInfoCompat {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
