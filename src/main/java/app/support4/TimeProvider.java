package app.support4;

import lambda.Function0;

/**
 * Supplies wall-clock milliseconds as a boxed Long. The value can jump backward if the system
 * clock is changed.
 */
public final class TimeProvider
        implements Function0
{
    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
