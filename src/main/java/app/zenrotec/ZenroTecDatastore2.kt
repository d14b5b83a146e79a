/*
 * Provides the backend-override preferences store on any Context, plus a helper that narrows its
 * data to one string key.
 */
package app.zenrotec

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one store per process for this file name. A corrupt file is replaced with
 * empty preferences, so reads then see no override instead of failing.
 */
val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "backend_override",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)

/**
 * Emits null while the key is unset. It emits again on every store update, even when only an
 * unrelated key changed.
 */
fun overrideValues(dataStore: DataStore<Preferences>, key: Preferences.Key<String>): Flow<String?> =
    dataStore.data.map { it[key] }
