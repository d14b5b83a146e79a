package com.brivirel.sos

import android.content.Context
import app.session.SessionTracker

/**
 * The offer SDK's entry point, with the member the screen variants use: the context they start an
 * offer screen from, the activity on top (none while the app shows nothing). Written from its
 * callers.
 */
object SosManager {
    fun interface ContextProvider {
        fun currentContext(): Context?
    }

    val contextProvider = ContextProvider { SessionTracker.getInstance().topActivity }
}
