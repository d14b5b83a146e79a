/*
 * Caches the first value returned by its delegate binding, so every later get returns that same
 * object. Volatile fields plus a check inside synchronized keep the delegate from running twice
 * when threads race.
 */
package inject;

import binding.InstanceBinding;

import dependency.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile InstanceBinding delegate;
    public volatile Object instance = UNINITIALIZED;

    @Override
    public final T get() {
      Object result = instance;
      // Fast path: once instance is set, get skips the lock entirely.
      if (result == UNINITIALIZED) {
        synchronized (this) {
          result = instance;
          if (result == UNINITIALIZED) {
            result = delegate.get();
            Object currentInstance = instance;
            // The delegate can re-enter get on the same thread, because the monitor is reentrant;
            // if that nested call stored a different object, the provider fails instead of keeping
            // two values.
            if (currentInstance != UNINITIALIZED && currentInstance != result) {
              throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + result + ". This is likely "
                + "due to a circular dependency.");
            }
            instance = result;
            // No later call reads delegate, because instance is no longer UNINITIALIZED.
            delegate = null; // Release the delegate for GC.
          }
        }
      }
      return (T) result;
    }
}
