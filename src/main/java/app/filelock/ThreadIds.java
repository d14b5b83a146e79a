/*
 * Returns the id of the calling thread, via Thread.getId.
 */
package app.filelock;

public final class ThreadIds {
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
