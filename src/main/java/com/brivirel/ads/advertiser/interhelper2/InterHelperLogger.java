/*
 * Gates InterHelper's diagnostics on a static level that defaults to LEVEL_NONE, so nothing is
 * formatted until setLogLevel raises it. Only the parameterised debug and logState do any work,
 * and only at LEVEL_DEBUG or above; the other methods have empty bodies.
 */
package com.brivirel.ads.advertiser.interhelper2;

import androidx.annotation.Keep;

import i.a.b.p.i.m.g;

// Messages are not written anywhere; only formatting and state rendering happen.
@Keep
public final class InterHelperLogger {

    public static final String TAG = "InterHelper2";

    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;

    /**
     * Any level below LEVEL_DEBUG, including the default -1, makes debug(message, params) and
     * logState return at once.
     */
    public static int sLogLevel = LEVEL_NONE;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void verbose(String message) {
    }

    public static void debug(String message) {
    }

    public static void debug(String message, Object... params) {
        if (sLogLevel < LEVEL_DEBUG) {
            return;
        }
        formatMessage(message, params);
    }

    public static void info(String message) {
    }

    public static void warn(String message) {
    }

    public static void warn(String message, Throwable throwable) {
    }

    public static void error(String message) {
    }

    public static void error(String message, Throwable throwable) {
    }

    /**
     * With no params the message is returned unformatted, so a literal "%" is left as is;
     * otherwise String.format throws IllegalFormatException when the arguments do not match the
     * pattern.
     */
    public static String formatMessage(String message, Object... params) {
        if (params.length == 0) {
            return message;
        }
        return String.format(message, params);
    }

    public static void logState(g state) {
        if (sLogLevel < LEVEL_DEBUG) {
            return;
        }
        // Renders the state through its toString(); the result is discarded.
        String s = "" + state;
    }
}
