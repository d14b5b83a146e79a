/*
 * A single shared, message-less CancellationException with an empty stack trace, which can be
 * thrown again and again without new allocation.
 */
package input.pointer;

import java.util.concurrent.CancellationException;

public final class PointerCancelledSingleton extends CancellationException {
    public static final PointerCancelledSingleton INSTANCE = new PointerCancelledSingleton();

    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
