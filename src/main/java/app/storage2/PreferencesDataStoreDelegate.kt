/*
 * Lazily creates one preferences DataStore per delegate and caches it for every later read. The
 * file name, corruption handler, migrations and scope come from the constructor. The first read
 * builds the store from the caller's application context under a lock. Later reads return the
 * cached volatile reference without locking.
 */
package app.storage2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val migrationsProducer: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking: the volatile read skips the lock once a store exists, and the
        // null re-check inside ensures only one thread creates it.
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // The application context is used for the migrations and the file path, so the
                // store never holds the caller's context.
                val applicationContext = thisRef.applicationContext
                cachedStore =
                    PreferenceDataStoreFactory.create(
                        corruptionHandler = corruptionHandler,
                        migrations = migrationsProducer(applicationContext),
                        scope = scope
                    ) { applicationContext.preferencesDataStoreFile(name) }
            }
            // Non-null here, because this thread or an earlier one assigned it while holding the
            // lock.
            cachedStore!!
        }
    }
}
