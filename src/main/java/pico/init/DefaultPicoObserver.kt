/*
 * This writes a debug line for each event it is told of.
 */
package pico.init

import com.dormevan.pico.domain.entities.PicoEvent
import observation.PicoObserver
import timber.log.Timber

/** Logs every event the tracker accepts. */
class DefaultPicoObserver : PicoObserver {
    override fun onEventTracked(event: PicoEvent) {
        // Timber fills the placeholders with the event's type, then its id.
        Timber.tag("pico").d("Tracked %s (%s)", event.type, event.id)
    }
}
