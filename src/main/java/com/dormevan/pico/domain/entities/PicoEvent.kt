package com.dormevan.pico.domain.entities

import app.codec.tertiary.PicoEventParams
import java.util.Date
import java.util.UUID

/**
 * One analytics event: its type (the event name), its parameters, a unique id and the time it
 * was created.
 */
class PicoEvent(
    val type: String,
    val data: PicoEventParams = PicoEventParams(),
    val id: String = UUID.randomUUID().toString(),
    val timestamp: Date = Date(),
) {
    companion object {
        @JvmStatic
        fun customEvent(name: String, params: PicoEventParams): PicoEvent = PicoEvent(name, params)

        @JvmStatic
        fun createEvent(name: String, params: PicoEventParams): PicoEvent = PicoEvent(name, params)
    }
}
