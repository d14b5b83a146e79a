package app.experiment

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import I2.m_2
import K4.C_2
import kotlinx.coroutines.flow.firstOrNull

class ExperimentLocalSource(context: Context) {

    val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(C_2(1)),
        produceFile = m_2(context, 2),
    )

    suspend fun readSegments(): Map<String, Int>? {
        // Null means the data flow completed without emitting; callers treat it as nothing stored.
        val preferences = dataStore.data.firstOrNull() ?: return null
        // Every stored value must be an Int, otherwise the cast throws ClassCastException.
        return preferences.asMap().map { (key, value) -> key.name to value as Int }.toMap()
    }
}
