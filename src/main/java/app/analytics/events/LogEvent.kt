package app.analytics.events

import app.codec.tertiary.PicoEventParams

/**
 * A structured analytics event: its name as parts (joined by the tracker) and its attributes.
 * Written from its caller, OracleAuthenticator.
 */
data class LogEvent(val nameParts: List<String>, val attributes: PicoEventParams)
