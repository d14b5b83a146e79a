package stores

import events.TrackedEvent
import pico.init.PicoTracker

/**
 * Stands in for the analytics SDK tracker that CompositeHabitWriter saves habit events to: [store]
 * hands each saved event on to the app's own event pipeline.
 */
class PresetStore(tracker: PicoTracker) {
    val store = Store(tracker)

    class Store(private val tracker: PicoTracker) {
        fun save(event: TrackedEvent) = tracker.track(event)
    }
}
