package app.concierge.files

import android.content.Context
import java.io.File

/**
 * kind 0: the file an older version kept the non-backup persistent id in, as plain text (in the
 * no-backup dir); the migration reads it into the current store.
 */
class NonBackupIdsFileSupplier(private val kind: Int, private val context: Context) : () -> File {
    override fun invoke(): File = when (kind) {
        0 -> File(context.noBackupFilesDir, "non_backup_persistent_id.txt")
        else -> throw IllegalArgumentException("NonBackupIdsFileSupplier: unknown kind $kind")
    }
}
