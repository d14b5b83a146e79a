package app.migration

import app.productive.concierge.ConciergeNonBackupDatastore

/**
 * Checks if the non-backup persistentId migration is needed.
 */
class BackupIdMigrationCheck(
    private val datastore: ConciergeNonBackupDatastore
) {

    /**
     * True when no file version exists or it is below 1.
     */
    fun check(): Boolean {
        return !datastore.hasFileVersion() || datastore.fileVersion < 1
    }
}
