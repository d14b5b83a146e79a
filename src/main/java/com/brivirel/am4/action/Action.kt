package com.brivirel.am4.action

import android.content.Intent

/**
 * An in-app message action that a screen variant hands to the screen it starts. Written from its
 * callers (the screen variants), with the member they use.
 */
interface Action {
    fun applyToIntent(intent: Intent)
}
