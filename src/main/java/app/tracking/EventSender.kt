package app.tracking

import app.codec.tertiary.PicoEventParams
import com.dormevan.pico.domain.entities.PicoEvent
import pico.init.PicoTracker

/** Sends a named analytics action with its parameters to the Pico tracker as a custom event. */
object EventSender {
    @JvmStatic
    fun send(tracker: PicoTracker, actionKind: String, info: PicoEventParams) {
        tracker.trackEvent(PicoEvent.customEvent(actionKind, info))
    }
}
