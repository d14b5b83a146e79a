/*
 * Runs a ValueProvider and returns the value it provides; how and where it runs is left to each
 * implementation.
 */
package provider;

public interface ProviderRunner {
    <T> T runProvider(ValueProvider<T> provider);

    interface ValueProvider<T> {
        T provide();
    }
}
