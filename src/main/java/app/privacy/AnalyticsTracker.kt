package app.privacy

import app.codec.tertiary.PicoEventParams

/** Sends the privacy screens' analytics events through [trackEvent]. */
class AnalyticsTracker(private val trackEvent: (String, PicoEventParams) -> Unit) {
    fun track(event: String, params: PicoEventParams = PicoEventParams()) = trackEvent(event, params)

    /** Sends the consent of each tracker, by tracker name. */
    fun trackConsents(consents: Map<String, Boolean>) =
        track("privacy_consents_updated", PicoEventParams().apply { consents.forEach { (name, enabled) -> putBoolean(name, enabled) } })
}
