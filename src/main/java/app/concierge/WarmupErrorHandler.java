/*
 * Coroutine context element that reports each exception it is handed by printing the stack trace
 * to standard error.
 */
package app.concierge;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class WarmupErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
    }

    /**
     * The element is registered under whichever key the caller supplies to the superclass.
     */
    public WarmupErrorHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
