package app.productive.ui.model

import app.analytics.events.LogEvent
import app.codec.tertiary.PicoEventParams
import app.tracking.ScopedAnalyticsTracker

/**
 * Logs the event [nameParts] of this tracker's component, with [info], through the app's analytics tracker.
 * Written from its caller (SecurityProviderInstaller).
 */
fun ScopedAnalyticsTracker.logEvent(nameParts: List<String>, info: PicoEventParams) {
    tracker.actions().complete(LogEvent(listOf(scope) + nameParts, info), null)
}
