package app.storage.migration

import androidx.datastore.core.DataMigration
import java.io.File

/**
 * A DataStore migration from a file an older version wrote: runs while the file exists and the
 * check asks for it; the file is deleted once its content is in the store.
 */
class FileMigration<T>(
    private val fileSupplier: () -> File,
    private val shouldRun: (T) -> Boolean,
    private val migration: (File, T) -> T,
) : DataMigration<T> {
    override suspend fun shouldMigrate(currentData: T): Boolean = fileSupplier().exists() && shouldRun(currentData)

    override suspend fun migrate(currentData: T): T = migration(fileSupplier(), currentData)

    override suspend fun cleanUp() {
        fileSupplier().delete()
    }
}
