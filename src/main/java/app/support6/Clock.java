/*
 * SystemClock2.now returns a Date for the current system time. ClockHolder's static initializer
 * wraps one SystemClock2 in a ClockProvider stored as provider, and DEFAULT refers to
 * ClockHolder.INSTANCE.
 */
package app.support6;

import java.util.Date;

public interface Clock {
    public static final ClockHolder DEFAULT = ClockHolder.INSTANCE;

    final class SystemClock2 implements Clock {
        public final Date now() {
            return new Date(System.currentTimeMillis());
        }
    }

    public final class ClockHolder {
        public static final ClockHolder INSTANCE = new ClockHolder();
        public static final ClockProvider provider;

        static {
            SystemClock2 systemClock = new SystemClock2();
            ClockProvider clockProvider = new ClockProvider();
            clockProvider.clock = systemClock;
            provider = clockProvider;
        }
    }

    public final class ClockProvider implements Clock {
        public Clock.SystemClock2 clock;
    }
}
