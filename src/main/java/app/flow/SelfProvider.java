/*
 * Exposes a receiver object of type Self to whoever holds the provider.
 */
package app.flow;

public interface SelfProvider<Self> {

    Self getReceiver();
}
