/*
 * Holds a singleton instance and a mutable static Injector, null until assigned.
 */
package app.instance;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public static di.Injector delegate;
}
