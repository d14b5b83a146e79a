/*
 * Declares the tracking API used across the app, a shared lazily provided instance, and the upload
 * states a tracker can be in.
 */
package pico.init

import app.lazy.Lazy
import com.dormevan.pico.domain.entities.PicoEvent
import events.TrackedEvent
import observation.PicoObserver

interface PicoTracker {
    fun trackEvent(event: PicoEvent)

    /** Tracks a screen's analytics event under its name, without parameters. */
    fun track(event: TrackedEvent) = trackEvent(PicoEvent(event.name))

    fun setTrackingEnabled(enabled: Boolean)

    fun isTrackingEnabled(): Boolean

    fun reset()

    fun registerObserver(observer: PicoObserver)

    fun hasConsent(): Boolean

    /**
     * Holds the app-wide tracker instance through the Lazy companion.
     */
    companion object lazy : Lazy<PicoTracker>()

    /**
     * Upload states; INITIAL points at STASH, so code starting from INITIAL holds events back
     * until the state changes.
     */
    enum class UploadState {
        UPLOAD,
        DROP,
        STASH,
        ;

        companion object {
            @JvmField
            val INITIAL = STASH
        }
    }
}
