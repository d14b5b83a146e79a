/*
 * Wraps a FirebaseAnalytics instance as a Callable, so that the value of its zzG call can be
 * computed by an executor.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object call() {
        // Reads the instance's field a each time call runs; nothing is cached.
        return analytics.a.zzG();
    }
}
