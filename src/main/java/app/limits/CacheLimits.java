package app.limits;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only EMPTY_COUNT, which is set once to zero.
 */
public final class CacheLimits {

    /**
     * Assigned in the static block, so this is not a compile-time constant and is read at runtime.
     */
    public static final int EMPTY_COUNT;

    static {
        EMPTY_COUNT = 0;
        // Created and dropped right away; nothing keeps a reference to it.
        new ConcurrentHashMap<>();
    }
}
