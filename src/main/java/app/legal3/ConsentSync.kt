package app.legal3

import app.privacy.TrackerManager

/**
 * Applies the stored consents to the registered trackers, so that the banner check and the
 * trackers' SDKs see the same state.
 */
class ConsentSync(private val trackerManager: TrackerManager) {
    fun interface ConsentSource {
        suspend fun current(): Map<String, Boolean>
    }

    val source = ConsentSource { trackerManager.fetchConsents() }

    fun sync(consents: Map<String, Boolean>) {
        trackerManager.trackers.values.forEach { tracker ->
            consents[tracker.name]?.let { tracker.enabled = it }
        }
    }
}
