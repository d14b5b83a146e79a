/*
 * Builds a function object that switches one named tracker on or off, records the change in the
 * preference map and recomputes that tracker's category flag. An unknown name leaves both maps and
 * all trackers unchanged.
 */
package app.privacy

import app.holder3.Category

class SetTrackerEnabled(
    private val trackerRegistry: TrackerRegistry,
    private val trackerName: String,
    private val enabled: Boolean,
) : (MutableMap<String, Boolean>, MutableMap<Category, Boolean>) -> Unit {

    override fun invoke(
        preferences: MutableMap<String, Boolean>,
        categories: MutableMap<Category, Boolean>
    ) {
        trackerRegistry.trackers[trackerName]?.let { tracker ->
            tracker.setEnabled(enabled)
            preferences[trackerName] = enabled

            val category: Category = tracker.category

            // The category is enabled only if every tracker in it has a preference of exactly
            // true, and a missing entry counts as off. With trackers A and B and preferences
            // {A=true}, the flag becomes false.
            categories[category] = trackerRegistry
                .trackers
                .values.filter { it.category == tracker.category }
                .map { preferences[it.name] }
                .all { it == true }
        }
    }
}
