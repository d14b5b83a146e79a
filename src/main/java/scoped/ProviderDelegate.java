/*
 * A Provider subtype that the single-instance scoped wrapper accepts as its factory.
 */
package scoped;

import javax.inject.Provider;

public interface ProviderDelegate<T> extends Provider<T> {}
