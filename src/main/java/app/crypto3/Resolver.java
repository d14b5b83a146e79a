/*
 * Declares one operation that maps a ResolvableKey to a resolved object.
 */
package app.crypto3;

public interface Resolver {
    public Object resolve(ResolvableKey key);
}
