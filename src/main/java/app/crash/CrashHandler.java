/*
 * Captures the process's default uncaught-exception handler and builds the ChainedExceptionHandler
 * that falls back to it. It also prepares a lazily started check, dispatched on IO, of whether the
 * last execution crashed.
 */
package app.crash;

import app.crashreport.CrashManagerImpl;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

public final class CrashHandler {
    /**
     * Set during field initialization, before the constructor body runs. It therefore holds
     * whatever default handler existed when this object was created.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    public final ChainedExceptionHandler chainedHandler;
    public final Deferred<Object> scope;

    public CrashHandler(CrashManagerImpl crashManager) {
        this.chainedHandler = new ChainedExceptionHandler(this, crashManager);
        // With LAZY start, the crash check does not run until the Deferred is started or awaited.
        this.scope = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY,
                (scope, continuation) -> DidLastExecutionCrashCoroutineKt.didLastExecutionCrash(crashManager, continuation));
    }
}
