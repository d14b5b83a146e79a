package app.migration

import app.datastore.updateData
import app.productive.concierge.ConciergeNonBackupDatastore
import java.io.File

/**
 * Simple migration that encapsulates the logic for migrating the sync file on disk.
 */
class FileMigration {

    /**
     * Migrates the old sync file into the datastore by calling [app.datastore.updateData]
     * on the datastore.
     *
     * @param fileToBeMigrated the sync file to migrate.
     * @param datastore the current datastore the sync file is migrated into.
     * @return the datastore with the migrated sync file.
     */
    operator fun invoke(
        fileToBeMigrated: File,
        datastore: ConciergeNonBackupDatastore
    ): ConciergeNonBackupDatastore {
        // The lambda only hands back fileToBeMigrated; how its contents reach the datastore is
        // decided by updateData.
        return datastore.updateData { fileToBeMigrated }
    }
}
