/*
 * Runs one of five deferred actions chosen by kind, where the types of target and argument depend
 * on kind. It can resume a ProposalsController continuation or complete a TaskCompletionSource
 * from a color or a CallableTask. It can also hand items to a DayBaseFragment, or run a Runnable
 * and report its failure.
 */
package app.tasks;

import util.ColorUtils;

import executor.TaskHolder.Listener;

import jobs.CallableTask;

import com.brivirel.productive.ui.screens.day.DayBaseFragment;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object holder, Object task) {
        this.kind = kind;
        this.target = holder;
        this.argument = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProposalsController receiver = (ProposalsController) this.target;
                Object result = this.argument;
                receiver.continuation.resumeWith(result);
                return;
            case 1: {
                // Here the completion source is the argument and the value's source is the target;
                // the default case swaps these roles.
                TaskCompletionSource<Object> tcs = (TaskCompletionSource<Object>) this.argument;
                ColorUtils callable = (ColorUtils) this.target;
                try {
                    tcs.setResult(callable.getColor());
                    return;
                } catch (Exception e) {
                    tcs.setException(e);
                    return;
                }
            }
            case 2:
                DayBaseFragment dayBaseFragment = (DayBaseFragment) this.target;
                List dayItems = (List) this.argument;
                DayBaseFragment.submitItemsToAdapter(dayBaseFragment, dayItems);
                return;
            case 3: {
                Runnable task = (Runnable) this.target;
                Listener taskHolder = (Listener) this.argument;
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    // Errors aren't caught. The rethrow compiles as is because run() declares no
                    // checked exceptions, so e can only be unchecked.
                    taskHolder.outer.onError(e);
                    throw e;
                }
            }
            default: {
                // Any kind other than 0 to 3, negatives included, ends up here.
                TaskCompletionSource<Object> tcs = (TaskCompletionSource<Object>) this.target;
                CallableTask callable = (CallableTask) this.argument;
                try {
                    callable.call();
                    tcs.setResult(null);
                    return;
                } catch (Exception e) {
                    tcs.setException(e);
                    // The failure is recorded in the source and also rethrown wrapped, so the
                    // executing thread sees it too.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
