package app.concierge.migration

import app.concierge.serialization.PersistentIds

/** kind 3: whether the non-backup persistent-id file still needs its migration. */
class NonBackupMigrationCheck(private val kind: Int, private val target: Any?) : (PersistentIds) -> Boolean {
    override fun invoke(ids: PersistentIds): Boolean = when (kind) {
        3 -> PersistentIdMigrations.shouldRunNonBackupPersistentIdMigration(ids)
        else -> throw IllegalArgumentException("NonBackupMigrationCheck: unknown kind $kind ($target)")
    }
}
