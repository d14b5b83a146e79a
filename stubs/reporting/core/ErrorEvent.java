// Stand-in for the crash-reporting SDK's non-fatal-error task: writes the error to logcat.
package reporting.core;

import android.util.Log;
import reporting.AppComponent;

public final class ErrorEvent implements Runnable {
    private final Throwable throwable;

    public ErrorEvent(AppComponent.Core component, Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Log.w("reporting", "non-fatal", throwable);
    }
}
