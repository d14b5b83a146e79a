// Stand-in for the crash-reporting SDK's log-message task: writes the message to logcat.
package reporting.core;

import android.util.Log;
import reporting.AppComponent;

public final class MessageEvent implements Runnable {
    private final long elapsed;
    private final String message;

    public MessageEvent(AppComponent.Core component, long elapsed, String message) {
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("reporting", elapsed + " " + message);
    }
}
