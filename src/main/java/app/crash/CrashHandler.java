package app.crash;

import app.crashreport.CrashManagerImpl;
import kh.C_2;
import kh.D_2;
import kh.J_2;
import kh.T_2;

public final class CrashHandler {
    /**
     * Read during field initialization, before chainedHandler is created. This keeps the handler
     * that was in place before this object.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    public final ChainedExceptionHandler chainedHandler;
    public final J_2 scope;

    public CrashHandler(CrashManagerImpl crashManager) {
        this.chainedHandler = new ChainedExceptionHandler(this, crashManager);
        th.c_2 dispatcher = T_2.a;
        this.scope = Bc.a_2.c(C_2.a(th.b_2.c), null, D_2.LAZY, new DidLastExecutionCrashCoroutine(crashManager, null), 1);
    }
}
