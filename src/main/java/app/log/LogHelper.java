/*
 * Sends a message to Android's log at the priority matching a LogLevel, with one android.util.Log
 * method per constant.
 */
package app.log;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

public final class LogHelper {
    public static final void log(String tag, LogLevel level, String str) {
        switch (level) {
            case VERBOSE:
                Log.v(tag, str);
                return;
            case DEBUG:
                Log.d(tag, str);
                return;
            case INFO:
                Log.i(tag, str);
                return;
            case WARNING:
                Log.w(tag, str);
                return;
            case ERROR:
                Log.e(tag, str);
                return;
            default:
                // Reached only by a constant outside the five handled ones; a null level fails
                // before this, since switching on a null enum throws NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
    }
}
