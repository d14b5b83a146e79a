package app.crash;

import app.crashreport.CrashManagerImpl;

/**
 * Logs an uncaught exception, then forwards it to the handler that was the default when
 * CrashHandler was built.
 */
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
        Bc.a_2.l(new LoggingUncaughtExceptionCoroutine(this.logger, null));
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.owner.defaultHandler;
        // When there was no earlier handler, nothing runs after logging.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
