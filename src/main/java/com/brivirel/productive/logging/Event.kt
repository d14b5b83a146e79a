/*
 * Defines the closed set of events this logging code handles: a wrapped PicoEvent, four events
 * with no data, an unrecognised web UI event and a paywall error.
 */
package com.brivirel.productive.logging

import androidx.annotation.Keep
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.webui.WebUIError as ErrorInfo

@Keep
sealed interface Event {

    data class StandardPicoEvent(
        val picoEvent: PicoEvent,
    ) : Event

    /**
     * These four are plain classes, not objects, so two instances never compare equal; match them
     * by type.
     */
    class Closed : Event

    class Dismissed : Event

    class Purchased : Event

    class Restored : Event

    data class WebUIUnrecognisedEvent(
        val name: String,
        val data: String?,
    ) : Event

    data class WebUIPaywallError(
        val error: ErrorInfo,
    ) : Event
}
