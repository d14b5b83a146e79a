package app.ui.model

import app.analytics.events.LogEvent
import app.codec.tertiary.PicoEventParams

/**
 * The app's structured analytics tracker: an action event is tracked when it starts, completes or
 * fails. Written from its callers (OracleAuthenticator), with only the members they use.
 */
interface AnalyticsTracker {
    fun actions(): Actions

    interface Actions {
        fun start(event: LogEvent, params: PicoEventParams?)
        fun complete(event: LogEvent, params: PicoEventParams?)
        fun fail(event: LogEvent, params: PicoEventParams?)
    }
}
