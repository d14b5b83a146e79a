package com.dormevan.legal.privacy

import android.content.Context
import app.holder3.Category
import app.holder3.NamedValue
import app.holder3.RetentionDuration
import pico.init.PicoTracker

/**
 * A tracker whose consent the privacy settings control. Setting [enabled] passes the new consent
 * on to the tracker's own SDK through [onConsentChanged].
 */
sealed class Tracker(
    val name: String,
    val category: Category,
    private val onConsentChanged: (Boolean) -> Unit,
) {
    var enabled: Boolean = false
        set(value) {
            field = value
            onConsentChanged(value)
        }

    val isEnabled: Boolean
        get() = enabled

    /** What the privacy settings show of the tracker; no tracker here says more than its name yet. */
    val description: String get() = ""
    val retentionDuration: RetentionDuration get() = RetentionDuration.DEFAULT
    val privacyPolicyEntries: List<NamedValue> get() = emptyList()

    class PicoProfiling(
        context: Context,
        val apiKey: String,
        config: PicoTracker,
    ) : Tracker("pico_profiling", Category.PROFILING, { enabled -> setEnabled(config, enabled) }) {
        companion object {
            @JvmStatic
            fun setEnabled(tracker: PicoTracker, enabled: Boolean) = tracker.setTrackingEnabled(enabled)
        }
    }

    class FirebaseAnalytics(
        context: Context,
        hasConsent: (Boolean) -> Unit,
    ) : Tracker("firebase_analytics", Category.ANALYTICS, hasConsent)

    class FirebaseProfiling(
        context: Context,
        hasConsent: (Boolean) -> Unit,
    ) : Tracker("firebase_profiling", Category.PROFILING, hasConsent)
}
