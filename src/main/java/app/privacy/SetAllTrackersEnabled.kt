/*
 * Builds a function object that switches every non-TECHNICAL tracker in the registry on or off and
 * writes each new state into the caller's preference map. It then recomputes the ANALYTICS and
 * PROFILING category flags from those preferences.
 */
package app.privacy

import app.holder3.Category

class SetAllTrackersEnabled(
    private val trackerRegistry: TrackerRegistry,
    private val enabled: Boolean,
) : (MutableMap<String, Boolean>, MutableMap<Category, Boolean>) -> Unit {

    override fun invoke(
        preferences: MutableMap<String, Boolean>,
        categories: MutableMap<Category, Boolean>
    ) {
        // TECHNICAL trackers keep their state and preference entries, and the TECHNICAL category
        // flag is not rewritten either.
        val trackers = trackerRegistry.trackers.values.filter { tracker ->
            tracker.category != Category.TECHNICAL
        }
        for (tracker in trackers) {
            tracker.setEnabled(enabled)
            preferences[tracker.name] = enabled
        }

        categories[Category.ANALYTICS] =
            trackerRegistry.isCategoryEnabled(preferences, Category.ANALYTICS)
        categories[Category.PROFILING] =
            trackerRegistry.isCategoryEnabled(preferences, Category.PROFILING)
    }
}
