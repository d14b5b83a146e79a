package scoped;

import javax.inject.Provider;

/**
 * A {@link Provider} that instantiates its value only once and returns the same result
 * for all subsequent calls to {@link #get}.
 */
public final class ScopedProvider<T> implements Provider<T> {

    /**
     * A private sentinel, so a factory that returns null is still cached: null never equals
     * UNINITIALIZED.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Wraps a {@link ProviderDelegate} in a {@link ScopedProvider} only if it's not already scoped.
     */
    @SuppressWarnings("unchecked")
    public static <T> Provider<T> scopedOf(ProviderDelegate<T> delegate) {
        // An already scoped delegate is returned as is, so wrapping twice adds no second caching
        // layer.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider<T> provider = new ScopedProvider<>();
        provider.instance = UNINITIALIZED;
        provider.factory = delegate;
        return provider;
    }

    // The factory is nulled out so that it can be garbage collected after the instance is
    // initialized. Also these are volatile for safe double-check locking.
    public volatile ProviderDelegate<T> factory;
    public volatile Object instance;

    /**
     * Returns the instance this provides.
     *
     * @throws IllegalStateException if the provider was recursively invoked and returned a
     *                               different instance.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // Fast path: a single volatile read. Once initialised, get never takes the lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have finished initialising
                // after the first check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    // A recursive call may already have stored an instance.
                    Object current = instance;
                    // A recursive call that stored the same instance is accepted; only a different
                    // instance throws.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    // The instance is stored before the factory is cleared, so any thread that
                    // later takes the lock sees it and never calls the null factory.
                    instance = result;

                    /* Null out the reference to the provider. We are never going to need it again,
                    * so we can make it eligible for GC. */
                    factory = null;
                }
            }
        }
        T typedResult = (T) result;
        return typedResult;
    }
}
