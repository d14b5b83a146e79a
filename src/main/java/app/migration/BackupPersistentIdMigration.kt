package app.migration

import app.prefs.PrefsHolder
import app.productive.concierge.ConciergeDatastore

/**
 * Complex migration that encapsulates the logic for migrating the backup persistentId.
 */
class BackupPersistentIdMigration {

    /**
     * Migrates the old persistentId saved in the prefs under "backup_persistent_id"
     * into the ConciergeDatastore and enables the backup.
     *
     * @param prefs the old prefs to fetch the old persistentId
     * @param datastore the current datastore where the persistentId must be migrated to
     * @return the datastore with the migrated persistentId
     */
    operator fun invoke(
        prefs: PrefsHolder,
        datastore: ConciergeDatastore
    ): ConciergeDatastore {
        // Null when the old prefs never stored an id.
        val persistentId = prefs.sharedPreferences.getString("backup_persistent_id", null)
        return datastore.copy {
            // Without an old id no persistentId is set, but backup is still enabled in either
            // case.
            if (persistentId != null) setPersistentId(persistentId)
            setBackupIsEnabled(true)
        }
    }
}
