package app.storage.files

import android.content.Context
import java.io.File

/** kind 1: the external-id file (in the no-backup dir: these ids belong to the device). */
class ContextFileSupplier(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = when (kind) {
        1 -> File(context.noBackupFilesDir, "internal_external_ids.json")
        else -> throw IllegalArgumentException("ContextFileSupplier: unknown kind $kind")
    }
}
