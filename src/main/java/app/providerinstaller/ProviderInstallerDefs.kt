/*
 * Defines the shared preferences store and the key for the simulate-outdated flag.
 */
package app.providerinstaller

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

object ProviderInstallerDefs {

    /**
     * All contexts share this one store named securityProviderInstaller; a corrupted file is
     * replaced by the empty preferences KoinModuleLambda(0) returns.
     */
    val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(
        "securityProviderInstaller",
        ReplaceFileCorruptionHandler(KoinModuleLambda(0) as (CorruptionException) -> Preferences)
    )

    val simulateOutdatedKey = booleanPreferencesKey("simulate_outdated_provider")
}
