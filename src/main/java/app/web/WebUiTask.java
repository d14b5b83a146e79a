/*
 * Runnable that bundles three unrelated actions and picks one by kind. Kind 0 posts arg as a
 * WebMessage on a WebUIView's webView. Kind 1 adds a lazily produced value to a ChallengeSortItem.
 * Any other kind wraps an Update.Entry in a SwitchTask and submits it to a TaskQueue's executor.
 * target and arg are cast according to kind, so a mismatched pair fails with ClassCastException
 * only when run executes.
 */
package app.web;

import android.net.Uri;
import android.webkit.WebMessage;

import challenges.ChallengeSortItem;

import com.dormevan.webui.WebUIView;

import lazy.LazyValue;

import sync.TaskQueue;

import tasks.SwitchTask;

import updates.Update;

public final class WebUiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public WebUiTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // kind selects which of the bundled actions runs
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((WebUIView) target).webView.postWebMessage(new WebMessage((String) arg), Uri.parse("*"));
                return;
            case 1:
                {
                    ChallengeSortItem challengeSortItem = (ChallengeSortItem) target;
                    LazyValue value = (LazyValue) arg;
                    // Locking on the item keeps the null check and the add together against other
                    // code that synchronizes on the same item; before values exists the LazyValue
                    // is queued unevaluated.
                    synchronized (challengeSortItem) {
                        if (challengeSortItem.values == null) {
                            challengeSortItem.pendingValues.add(value);
                        } else {
                            // value.get() runs while the lock is held.
                            challengeSortItem.values.add(value.get());
                        }
                    }
                    return;
                }
            default:
                {
                    TaskQueue queue = (TaskQueue) target;
                    // getClass() throws NullPointerException here when target is null, before any
                    // task is built.
                    queue.getClass();
                    SwitchTask task = new SwitchTask(1, queue, (Update.Entry) arg);
                    // The SwitchTask runs later on the queue's executor, not on the thread calling
                    // run.
                    queue.executor.submit(task);
                    return;
                }
        }
    }
}
