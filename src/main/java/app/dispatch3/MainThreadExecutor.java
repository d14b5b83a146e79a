/*
 * Runs each task on the main thread by posting it to the runner's main-looper Handler, in post
 * order.
 */
package app.dispatch3;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final DefaultTaskRunner runner;

    public MainThreadExecutor(DefaultTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void execute(Runnable helper) {
        runner.mainHandler.post(helper);
    }
}
