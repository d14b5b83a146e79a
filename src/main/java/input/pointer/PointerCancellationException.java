/*
 * A CancellationException with a message whose fillInStackTrace installs an empty trace, so
 * throwing it skips frame capture.
 */
package input.pointer;

import java.util.concurrent.CancellationException;

public final class PointerCancellationException extends CancellationException {
    public PointerCancellationException(String message) {
        super(message);
    }

    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
