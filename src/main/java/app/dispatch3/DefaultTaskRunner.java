package app.dispatch3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import kh.z_2;

import s3.m_2;

/**
 * Implementation of {@link TaskRunner} backed by an {@link ExecutorService}.
 */
public final class DefaultTaskRunner implements TaskRunner {

    public final Handler mainHandler;
    public final MainThreadExecutor mainExecutor;
    public final m_2 executor;
    public final z_2 dispatcher;

    /**
     * Create instance based on the provided executor service.
     *
     * @param executorService executor service to be used for dispatching tasks.
     */
    public DefaultTaskRunner(ExecutorService executorService) {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread builds
        // this runner.
        mainHandler = new Handler(Looper.getMainLooper());
        // Receives this before the constructor finishes. It reads mainHandler only when execute is
        // called.
        mainExecutor = new MainThreadExecutor(this);
        executor = new m_2(executorService);
        // Built once from executor, so getDispatcher hands back the same instance on every call.
        this.dispatcher = Ae.c_2.o(executor);
    }

    @Override
    public final z_2 getDispatcher() {
        return dispatcher;
    }

    @Override
    public final MainThreadExecutor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public final m_2 getExecutor() {
        return executor;
    }
}
