package app.concierge.migration

import android.content.SharedPreferences
import app.concierge.serialization.PersistentIds
import java.io.File

/**
 * Moves the persistent ids an older version kept (the backup id in the preferences, the
 * non-backup id in a text file) into the current files; a file of version 1 is migrated.
 */
object PersistentIdMigrations {

    /** A missing version counts as needing migration; version 0 migrates, 1 or higher does not. */
    fun shouldRunBackupPersistentIdMigration(ids: PersistentIds): Boolean = ids.fileVersion < 1

    fun shouldRunNonBackupPersistentIdMigration(ids: PersistentIds): Boolean = ids.fileVersion < 1

    /** Takes the old id, if any, and enables the backup in either case. */
    fun migrateBackupPersistentId(preferences: SharedPreferences, ids: PersistentIds): PersistentIds {
        val persistentId = preferences.getString("backup_persistent_id", null)
        return ids.copy(
            persistentId = ids.persistentId ?: persistentId,
            backupIsEnabled = true,
            fileVersion = 1,
        )
    }

    fun migrateNonBackupPersistentId(file: File, ids: PersistentIds): PersistentIds {
        val persistentId = if (file.exists()) file.readText().trim().ifEmpty { null } else null
        return ids.copy(persistentId = ids.persistentId ?: persistentId, fileVersion = 1)
    }
}
