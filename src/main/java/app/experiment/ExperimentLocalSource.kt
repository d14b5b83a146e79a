/*
 * Opens a Preferences DataStore in the local_experiments file, swaps a corrupt file for empty
 * preferences, and reads back the stored segments as a map from key name to integer.
 */
package app.experiment

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.firstOrNull

class ExperimentLocalSource(context: Context) {

    val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceFile = { context.preferencesDataStoreFile("local_experiments") },
    )

    suspend fun readSegments(): Map<String, Int>? {
        val preferences = dataStore.data.firstOrNull() ?: return null
        // Every stored value is cast to Int, so any non-integer entry throws ClassCastException.
        return preferences.asMap().map { (key, value) -> key.name to value as Int }.toMap()
    }
}
