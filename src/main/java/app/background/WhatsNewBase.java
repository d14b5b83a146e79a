/*
 * Generic abstract BackgroundTask that passes its four constructor values unchanged to
 * BackgroundTask.
 */
package app.background;

public abstract class WhatsNewBase<T> extends BackgroundTask<T> {

    public WhatsNewBase(int priority, int parentPriority, String name, boolean isFallback) {
        super(priority, parentPriority, name, isFallback);
    }
}
