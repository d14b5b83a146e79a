package app.util;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceCounter implements IdSequence {
    public final AtomicLong counter = new AtomicLong(0L);

    @Override
    public final long next() {
        // Returns the value before incrementing, so the first id is 0. Concurrent callers get
        // distinct values.
        return counter.getAndIncrement();
    }
}
