/*
 * Wraps an optional index callback as a value whose equality and hash depend only on the
 * callback's identity. DEFAULT and the no-argument constructor both pass flags 63, which has bit
 * 16 set, so their callback is null.
 */
package app.editor;

import app.core.NoResult;
import app.function.UnaryFunction;

public final class CallbackWrapper {

    public static final CallbackWrapper DEFAULT = new CallbackWrapper(63, null);
    public final UnaryFunction<IndexCallback, NoResult> callback;

    public CallbackWrapper() {
        this(63, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CallbackWrapper) {
            CallbackWrapper wrapper = (CallbackWrapper) other;
            // Compares references, so wrappers around equal but distinct function objects are
            // unequal.
            return this.callback == wrapper.callback;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null callback hashes to 0; any other hash is multiplied by 31.
        return (this.callback != null ? this.callback.hashCode() : 0) * 31;
    }

    public CallbackWrapper(int flags, UnaryFunction<IndexCallback, NoResult> indexCallback) {
        UnaryFunction callback;
        // flag bit 16 means the callback argument was left at its default
        if ((flags & 16) != 0) {
            callback = null;
        } else {
            callback = indexCallback;
        }
        this.callback = callback;
    }
}
