package app.concierge.files

import android.content.Context
import java.io.File

/** kind 0: the backed-up persistent-id file (in the files dir, which Android's backup keeps). */
class BackupIdsFileSupplier(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = when (kind) {
        0 -> File(context.filesDir, "internal_backup_persistent_ids.pb")
        else -> throw IllegalArgumentException("BackupIdsFileSupplier: unknown kind $kind")
    }
}
