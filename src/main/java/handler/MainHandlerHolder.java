/*
 * Holds one Handler bound to the Looper of the thread that constructs this object.
 */
package handler;

import android.os.Handler;

public final class MainHandlerHolder {
    public final Handler handler;

    public MainHandlerHolder() {
        Handler mainHandler = new Handler();
        this.handler = mainHandler;
    }
}
