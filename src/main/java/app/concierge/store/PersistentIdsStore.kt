/*
 * Each operation runs in the private catchingIo, which tags failures INTERNAL_ID and names the
 * subclass, e.g. "Unable to read the persistent id (BackupIdsStore)".
 */
package app.concierge.store

import androidx.datastore.core.DataStore
import app.concierge.serialization.PersistentIds
import app.crypto2.Result
import app.errors.ErrorReport
import app.errors.catchingIo
import kotlinx.coroutines.flow.first

/** One persistent-id file: reads, writes and clears its id. */
abstract class PersistentIdsStore(private val dataStore: DataStore<PersistentIds>) {

    suspend fun read(): Result<ErrorReport, String?> = catchingIo("read") {
        // Null means no id is stored.
        dataStore.data.first().persistentId
    }

    suspend fun write(persistentId: String): Result<ErrorReport, Unit> = catchingIo("write") {
        // Only persistentId changes; fileVersion and backupIsEnabled are kept.
        dataStore.updateData { it.copy(persistentId = persistentId) }
        // Makes the result Unit instead of the updated PersistentIds.
        Unit
    }

    suspend fun clear(): Result<ErrorReport, Unit> = catchingIo("clear") {
        // The id becomes null but the file version stays as it was.
        dataStore.updateData { it.copy(persistentId = null) }
        Unit
    }

    private inline fun <V> catchingIo(action: String, block: () -> V): Result<ErrorReport, V> =
        catchingIo(ErrorReport.Category.INTERNAL_ID, "Unable to $action the persistent id (${javaClass.simpleName})", block)
}
