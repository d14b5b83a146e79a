package app.tracking

import app.ui.model.AnalyticsTracker

/**
 * The app's [tracker] for one component: the events it logs are named after [scope]. Written from its caller
 * (SecurityProviderInstaller), with the members it uses.
 */
class ScopedAnalyticsTracker(val tracker: AnalyticsTracker, val scope: String)

/** The tracker for [scope]; none without a [tracker]. */
fun scopedTracker(tracker: AnalyticsTracker?, scope: String): ScopedAnalyticsTracker? =
    tracker?.let { ScopedAnalyticsTracker(it, scope) }
