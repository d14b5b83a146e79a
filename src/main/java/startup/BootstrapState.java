/*
 * Shared flag marking rule loading as finished, plus an instance used as a crash guard key.
 */
package startup;

public final class BootstrapState {
    public static boolean loaded;
    public static final BootstrapState instance = new BootstrapState();
}
