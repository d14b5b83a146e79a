package app.zenrotec

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.storage2.CardBackgroundHelper

/**
 * The delegate keeps one DataStore for this file name. A corrupted file is replaced through the
 * handler instead of failing reads.
 */
val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "backend_override",
    corruptionHandler = ReplaceFileCorruptionHandler(CardBackgroundHelper(4))
)
