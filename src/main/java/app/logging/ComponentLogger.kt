package app.logging

import app.analytics.events.LogEvent
import app.codec.tertiary.PicoEventParams
import app.ui.model.AnalyticsTracker
import logging.Logger2

/**
 * A logger for one component: each entry becomes an analytics event named after the component and
 * the entry's keys; errors and warnings as failed actions, the rest as completed ones.
 */
fun AnalyticsTracker.forComponent(component: String): Logger2 = Logger2 { event ->
    val params = PicoEventParams()
    params.putString("severity", event.severity.name)
    params.putString("message", event.message)
    params.putString("details", event.details)
    event.info.forEach { (key, value) -> params.putString(key, value) }
    val logEvent = LogEvent(listOf(component) + event.keys, params)
    when (event.severity) {
        logevents.LogEvent.Severity.ERROR, logevents.LogEvent.Severity.WARNING -> actions().fail(logEvent, null)
        else -> actions().complete(logEvent, null)
    }
}
