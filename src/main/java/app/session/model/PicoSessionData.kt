/*
 * Holds one session's subtype plus an optional start event id, crash flag and duration.
 */
package app.session.model

internal data class PicoSessionData(
    val sessionSubtype: String,
    val sessionStartEventId: String?,
    val crashed: Boolean?,
    val durationInSeconds: Double?,
)
