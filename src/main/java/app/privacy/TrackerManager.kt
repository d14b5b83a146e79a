/*
 * Keeps registered trackers by name and sets each tracker's enabled flag from stored consent,
 * using its own stored choice first, then its category's choice, then off. The `trackers` map is
 * the shared state every method reads. All consent changes go through `applyConsents`, which reads
 * both stored maps, lets a lambda edit them, and writes them back.
 */
package app.privacy

import app.holder3.Category
import com.dormevan.legal.privacy.Tracker

class TrackerManager(
    private val repository: PrivacySettingsRepository
) {
    val trackers = mutableMapOf<String, Tracker>()

    suspend fun fetchConsents(): Map<String, Boolean> =
        repository.readTrackerPreferences()

    suspend fun registerTracker(tracker: Tracker) {
        // A second tracker with the same name replaces the first in the map.
        trackers[tracker.name] = tracker

        val consents = fetchConsents()
        // A stored per-tracker choice wins, and the return skips the category lookup.
        consents[tracker.name]?.let {
            tracker.enabled = it
            return
        }

        val catConsents = repository.readCategoryPreferences()
        tracker.enabled = catConsents[tracker.category] ?: false
    }

    /**
     * With no registered trackers, both maps are written back unchanged.
     */
    suspend fun setAllEnabled(enabled: Boolean) = applyConsents { catConsents ->
        trackers.values.forEach { tracker ->
            tracker.enabled = enabled

            this[tracker.name] = tracker.enabled
            catConsents[tracker.category] = enabled
        }
    }

    /** Stores one tracker's consent and passes it on to the tracker's SDK. */
    suspend fun applyConsent(name: String, enabled: Boolean) = applyConsents {
        // An unregistered name still gets its consent stored.
        trackers[name]?.enabled = enabled
        this[name] = enabled
    }

    suspend fun isAnyTrackerEnabled(): Boolean {
        val mayTrack = repository.readTrackerPreference()
        val hasTrackers = trackers.isNotEmpty()
        val refreshIndicator = repository.readBannerRefreshIndicator()
        // A null or negative indicator counts as not refreshed.
        val hasRefreshedPopup = refreshIndicator != null && refreshIndicator >= 0

        // False without trackers, or when a non-negative indicator is stored together with the preference
        return hasTrackers && !(hasRefreshedPopup && mayTrack)
    }

    /**
     * True if any tracker in the category has a stored true; a missing entry counts as false, and
     * a category with no trackers gives false.
     */
    fun isCategoryEnabled(
        consents: Map<String, Boolean>,
        category: Category
    ): Boolean =
        trackers.values
            .filter { it.category == category }
            .map { consents[it.name] }
            .any { it ?: false }

    /**
     * `update` edits the tracker-consent map as receiver and gets the category map as its
     * argument.
     */
    suspend fun applyConsents(
        update: MutableMap<String, Boolean>.(
            MutableMap<Category, Boolean>
        ) -> Unit
    ) {
        val consents = fetchConsents().toMutableMap()
        val catConsents = repository.readCategoryPreferences().toMutableMap()
        consents.update(catConsents)
        repository.storeTrackerPreferences(consents)
        repository.storeCategoryPreferences(catConsents)
        // The choice is made, so the banner's check no longer asks for it.
        repository.storeAcknowledgedTrackersVersion()
    }
}
