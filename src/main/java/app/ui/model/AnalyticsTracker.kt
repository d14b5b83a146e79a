package app.ui.model

import app.analytics.events.LogEvent
import app.codec.tertiary.PicoEventParams
import timber.log.Timber

/**
 * The app's structured analytics tracker: an action event is tracked when it starts, completes or
 * fails. Written from its callers (OracleAuthenticator, AppComponentFactory), with only the members
 * they use.
 */
interface AnalyticsTracker {
    fun actions(): Actions

    interface Actions {
        fun start(event: LogEvent, params: PicoEventParams?)
        fun complete(event: LogEvent, params: PicoEventParams?)
        fun fail(event: LogEvent, params: PicoEventParams?)
    }

    companion object {
        /** The app's tracker (`AnalyticsTracker()`): each stage of an action goes to the log, under the event's name. */
        operator fun invoke(): AnalyticsTracker = LogTracker
    }
}

private object LogTracker : AnalyticsTracker, AnalyticsTracker.Actions {
    override fun actions() = this
    override fun start(event: LogEvent, params: PicoEventParams?) = log("started", event, params)
    override fun complete(event: LogEvent, params: PicoEventParams?) = log("completed", event, params)
    override fun fail(event: LogEvent, params: PicoEventParams?) = log("failed", event, params)

    private fun log(stage: String, event: LogEvent, params: PicoEventParams?) {
        val attributes = event.attributes.values + params?.values.orEmpty()
        Timber.tag("analytics").i("%s %s %s", event.nameParts.joinToString("."), stage, attributes)
    }
}
