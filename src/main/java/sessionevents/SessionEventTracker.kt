package sessionevents

import com.dormevan.pico.domain.entities.PicoEvent

/**
 * Where the session manager sends its session events (Pico's trackEvent).
 */
class SessionEventTracker(private val track: suspend (PicoEvent) -> Unit) {
    suspend fun trackEvent(event: PicoEvent) = track(event)
}
