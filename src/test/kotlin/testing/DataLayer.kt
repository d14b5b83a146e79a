package testing

import com.dormevan.pico.domain.entities.PicoEvent
import observation.PicoObserver
import pico.init.PicoTracker

/** An analytics tracker that drops every event (the analytics back end is not under test). */
object NoTracker : PicoTracker {
    override fun trackEvent(event: PicoEvent) {}
    override fun setTrackingEnabled(enabled: Boolean) {}
    override fun isTrackingEnabled() = false
    override fun reset() {}
    override fun registerObserver(observer: PicoObserver) {}
    override fun hasConsent() = false
}
