package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.EventType
import com.google.gson.Gson
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The events the rules count, kept for this process (one AM4 session; Am4Database, which would
 * keep them across sessions and versions, is not in the build): so global, version and session
 * events are the same list. Written from its callers, the rules.
 */
class EventStorage {
    val sessionId: String = UUID.randomUUID().toString()

    private val events = CopyOnWriteArrayList<EventEntity>()

    fun add(type: EventType, data: Map<String, String>): EventEntity =
        EventEntity(UUID.randomUUID().toString(), type, Date(), false, sessionId, Gson().toJson(data))
            .also { events.add(it) }

    fun globalEvents(type: EventType): List<EventEntity> = events.filter { it.type == type }

    fun versionEvents(type: EventType): List<EventEntity> = globalEvents(type)

    fun sessionEvents(type: EventType): List<EventEntity> = globalEvents(type)

    /** The events of [type] from [date] on; all of them when there is no date. */
    fun eventsSince(type: EventType, date: Date?): List<EventEntity> =
        globalEvents(type).filter { date == null || !it.date.before(date) }
}
