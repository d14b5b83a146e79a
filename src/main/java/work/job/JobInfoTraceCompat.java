/*
 * Applies the given string as the trace tag on a JobInfo builder.
 */
package work.job;

import android.app.job.JobInfo;

public final class JobInfoTraceCompat {
    public static void applyTraceTag(JobInfo.Builder builder, String str) {
        builder.setTraceTag(str);
    }
}
