/*
 * Deletes the "Setup" entry from the migration store's shared preferences through an edit block.
 */
package oracle

import androidx.core.content.edit

internal class SetupCacheCleanUp(
    private val store: KVStorageSetupCacheMigration,
) {

    fun cleanUp() {
        store.sharedPreferences.edit {
            remove("Setup")
        }
    }
}
