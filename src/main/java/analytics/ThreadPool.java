/*
 * Thread pool that adds nothing to ThreadPoolExecutor apart from its own type.
 */
package analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool extends ThreadPoolExecutor {
    /**
     * Passes the core size, maximum size, keep-alive time, its unit and the queue straight to the
     * superclass.
     */
    public ThreadPool(int pool, int activeThreads, long maxTime, TimeUnit unit, BlockingQueue queue) {
        super(pool, activeThreads, maxTime, unit, queue);
    }

}
