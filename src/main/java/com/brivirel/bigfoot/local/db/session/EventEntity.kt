/*
 * One stored BigFoot event holds its id, type, time, name, optional source, reported flag, session
 * id and params as one string. The companion constants name the table and each column, so queries
 * share one spelling.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import java.util.Date

@Keep
internal data class EventEntity(
    val id: String,
    val type: EventType,
    val date: Date,
    val name: String,
    val source: String?,
    val isReported: Boolean,
    val sessionId: String,
    val params: String
) {
    companion object {
        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_NAME = "name"
        const val KEY_SOURCE = "source"
        const val KEY_PARAMS = "params"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
    }
}
