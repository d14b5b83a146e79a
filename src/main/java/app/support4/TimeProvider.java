/*
 * Returns the current wall-clock time in epoch milliseconds on each invocation.
 */
package app.support4;

import kotlin.jvm.functions.Function0;

public final class TimeProvider
        implements Function0<Long>
{
    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }
}
