/*
 * Reads the floating button's saved position and pinned state from preference storage. The key
 * constants are shared with LastPositionFlow and IsPinnedCollector, which read them from each
 * snapshot.
 */
package app.evdaro

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import brimedex.FloatingButtonConfig

class FloatingButtonRepository(
    private val dataStore: DataStore<Preferences>,
    internal val defaultPosition: FloatingButtonConfig
) {

    suspend fun getLastPosition(): FloatingButtonPosition {
        // Only the first snapshot is read. If either coordinate is missing, or no snapshot
        // arrives, the configured default position is used.
        return LastPositionFlow(dataStore.data).firstOrNull() ?: defaultPosition.position
    }

    fun isPinned(): Flow<Boolean> {
        return PreferencesMappingFlow(dataStore.data, this, 0)
    }

    companion object {
        /**
         * These keys are internal so the collectors in this package read the same names.
         */
        internal val LAST_POSITION_X_KEY = floatPreferencesKey("last_position_x")
        internal val LAST_POSITION_Y_KEY = floatPreferencesKey("last_position_y")
        internal val PINNED_KEY = booleanPreferencesKey("is_pinned")
    }

}
