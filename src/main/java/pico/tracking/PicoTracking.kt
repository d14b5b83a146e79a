@file:JvmName("PicoTracking")

package pico.tracking

import app.codec.tertiary.PicoEventParams
import com.dormevan.pico.domain.entities.PicoEvent
import pico.init.PicoTracker

/**
 * Tracks a custom event with this name and these parameters.
 */
fun PicoTracker.track(name: String, params: PicoEventParams = PicoEventParams()) {
    trackEvent(PicoEvent.customEvent(name, params))
}
