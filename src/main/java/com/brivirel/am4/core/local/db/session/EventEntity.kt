/*
 * Holds one stored event row: its type, its time, a reported flag, the owning session id and a
 * string payload.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import java.util.Date

@Keep
data class EventEntity(
    val id: String,
    val type: EventType,
    val date: Date,
    val isReported: Boolean,
    val sessionId: String,
    val data: String,
) {
    /**
     * Table and column names kept as constants, so queries can refer to them without repeating
     * literals.
     */
    companion object {
        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_DATA = "data"
    }
}
