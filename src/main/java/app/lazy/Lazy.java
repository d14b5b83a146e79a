/*
 * Computes a value on the first get and caches it in value; the volatile read skips locking once
 * set, and the recheck inside the lock makes concurrent callers run the provider only once.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public class Lazy<T> {
    public volatile T value;

    public final T get(Function0<? extends T> provider) {
        T v = value;
        if (v != null) return v;
        synchronized (this) {
            v = value;
            // A provider that returns null leaves value null, so the next get calls the provider
            // again.
            if (v == null) {
                v = value = provider.invoke();
            }
        }
        return v;
    }
}
