/*
 * Creates threads through the JVM's default factory and renames each one from a shared counter, so
 * the first is PlayBillingLibrary-1, the next PlayBillingLibrary-2, and so on. The atomic counter
 * keeps names distinct when threads are created concurrently.
 */
package app.billing2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final java.util.concurrent.ThreadFactory defaultFactory;
    public final java.util.concurrent.atomic.AtomicInteger threadCount;

    public BillingThreadFactory() {
        defaultFactory = Executors.defaultThreadFactory();
        threadCount = new java.util.concurrent.atomic.AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger count = threadCount;
        Thread thread = defaultFactory.newThread(runnable);
        thread.setName("PlayBillingLibrary-" + count.getAndIncrement());
        return thread;
    }
}
