package app.concierge;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class WarmupErrorHandler extends Ff.a_2 implements CoroutineExceptionHandler {
    @Override
    public final void Z(Throwable exception) {
        // Exceptions are only printed and never rethrown from this handler.
        exception.printStackTrace();
    }

    public WarmupErrorHandler(Ff.h_2.b_2 key) {
        super(key);
    }
}
