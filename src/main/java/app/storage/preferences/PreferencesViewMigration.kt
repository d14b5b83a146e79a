package app.storage.preferences

import android.content.SharedPreferences
import androidx.datastore.core.DataMigration

/** A DataStore migration that reads what an older version kept in SharedPreferences. */
class PreferencesViewMigration<T>(
    private val preferencesSupplier: () -> SharedPreferences,
    private val shouldRun: (T) -> Boolean,
    private val migration: (SharedPreferences, T) -> T,
) : DataMigration<T> {
    override suspend fun shouldMigrate(currentData: T): Boolean = shouldRun(currentData)

    override suspend fun migrate(currentData: T): T = migration(preferencesSupplier(), currentData)

    // Nothing is removed from the older version's preferences.
    override suspend fun cleanUp() = Unit
}
