package app.util;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceCounter implements IdSequence {
    // Starts from the process's start time, so that ids stay above those an earlier process handed out.
    public final AtomicLong counter = new AtomicLong(System.currentTimeMillis() * 1000L);

    @Override
    public final long next() {
        // Returns the value before incrementing. Concurrent callers get distinct values.
        return counter.getAndIncrement();
    }
}
