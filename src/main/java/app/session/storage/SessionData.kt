package app.session.storage

/**
 * The stored state of the last session: its start event id, whether its end was already sent,
 * how long it ran and whether the app crashed during it.
 */
data class SessionData(
    val sessionStartEventId: String? = null,
    val ended: Boolean = false,
    val durationInSeconds: Double? = null,
    val crashed: Boolean = false,
)
