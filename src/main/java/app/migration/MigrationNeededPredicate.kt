package app.migration

import app.productive.concierge.ConciergeDatastore

/**
 * The predicate to check whether the local data migration is needed.
 */
class MigrationNeededPredicate {

    /**
     * Checks whether local data migration is needed, by checking whether the [ConciergeDatastore]
     * has no file version or a file version older than 1.
     *
     * @param datastore the current datastore to check the version of
     * @return true if the migration is needed
     */
    operator fun invoke(datastore: ConciergeDatastore): Boolean {
        // A missing version counts as needing migration; version 0 migrates, 1 or higher does not.
        return !datastore.hasFileVersion() || datastore.fileVersion < 1
    }
}
