// Stand-in for the Facebook SDK's entry point (com.facebook:facebook-core), an analytics back end:
// only the calls the app makes at platform start. Nothing is sent anywhere.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    private static volatile boolean initialized;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(behavior);
        }
    }
}
