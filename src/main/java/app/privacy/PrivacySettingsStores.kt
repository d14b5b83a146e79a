/*
 * Provides a Context-wide preferences data store named privacy-settings-repository.
 */
package app.privacy

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupted file is replaced with empty preferences, so later reads find every key missing
 * instead of failing.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "privacy-settings-repository",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
