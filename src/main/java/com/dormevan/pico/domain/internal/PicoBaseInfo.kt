/*
 * Holds a timestamp with session data: an optional id, an event flag defaulting to false, and an
 * optional duration.
 */
package com.dormevan.pico.domain.internal

import androidx.annotation.Keep

@Keep
internal data class PicoBaseInfo(
    val timestamp: Double,
    val session: Session
) {

    @Keep
    data class Session(
        val id: String?,
        val containsEvent: Boolean = false,
        val durationInSeconds: Double? = null
    ) {
        companion object
    }
}
