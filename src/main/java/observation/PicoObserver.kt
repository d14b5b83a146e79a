package observation

import com.dormevan.pico.domain.entities.PicoEvent

/**
 * Told about every event the Pico tracker accepts.
 */
fun interface PicoObserver {
    fun onEventTracked(event: PicoEvent)
}
