/*
 * Runnable whose taskType picks an action on target, and target must be of the type that action
 * casts to, else ClassCastException. Type 0 runs a DispatchTask for a Context on a new executor, 1
 * hides a ContentLoadingProgressBar, 2 runs HabitPeriodFragment's scheduled task, and any other
 * value sets an AtomicBoolean to true. ProfileInstallFrameCallback posts type 0.
 */
package app.profile.install;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;

import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileTaskRunnable implements Runnable {

    public final int taskType;
    public final Object target;

    public ProfileTaskRunnable(Object target, int type) {
        this.taskType = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.taskType) {
            case 0:
                // With core size 0, maximum 1 and an unbounded queue, one worker thread starts for
                // the task and exits as soon as the queue is empty because keep-alive is 0 ms.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DispatchTask((Context) target, 0));
                return;
            case 1:
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) target;
                int staticValue = ContentLoadingProgressBar.c;
                // 8 is View.GONE, so the bar is hidden and takes no layout space.
                progressBar.setVisibility(8);
                return;
            case 2:
                HabitPeriodFragment fragment = (HabitPeriodFragment) target;
                HabitPeriodFragment.runScheduledTask(fragment);
                return;
            default:
                // Any type other than 0, 1 or 2 lands here, so target must be an AtomicBoolean.
                AtomicBoolean endedRef = (AtomicBoolean) target;
                endedRef.set(true);
                return;
        }
    }
}
