/*
 * Records a crash on the dying thread and then hands it on to the uncaught-exception handler that
 * was in place before. The thread stays blocked in a coroutine until the crash manager finishes
 * logging. Only after that is the thread and throwable passed to the defaultHandler that the
 * owning CrashHandler captured. That field is read at crash time, not when this object is built.
 */
package app.crash;

import app.crashreport.CrashManagerImpl;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CrashHandler owner;
    public final CrashManagerImpl logger;

    public ChainedExceptionHandler(CrashHandler crashHandler, CrashManagerImpl crashManager) {
        
        this.owner = crashHandler;
        this.logger = crashManager;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Record the crash first, then hand off to the handler that was installed before.
        try {
            // runBlocking waits until the logging coroutine returns, so the chained handler below
            // always runs after logging, not alongside it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> LoggingUncaughtExceptionCoroutineKt.loggingUncaughtException(this.logger, continuation));
        } catch (InterruptedException interrupted) {
            // Catching InterruptedException clears the thread's interrupt status, so it is set
            // again here. Control then still falls through to the chained handler.
            Thread.currentThread().interrupt();
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.owner.defaultHandler;
        // If no default handler was captured, nothing else sees the exception once it has been
        // logged.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
