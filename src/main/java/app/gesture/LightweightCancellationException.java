package app.gesture;

import java.util.concurrent.CancellationException;

// Cancellation exception that skips filling in its stack trace
public final class LightweightCancellationException extends CancellationException {
    public LightweightCancellationException(String str) {
        super(str);
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Reuses the shared ComposerUpdater.stackTrace instead of walking the call stack, which
        // keeps creation cheap.
        setStackTrace(ComposerUpdater.stackTrace);
        return this;
    }
}
