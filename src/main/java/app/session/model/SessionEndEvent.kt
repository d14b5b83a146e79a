package app.session.model

import java.util.Date

/**
 * The open session: the id of its start event and when it started.
 */
data class SessionEndEvent(val id: String, val startDate: Date)
