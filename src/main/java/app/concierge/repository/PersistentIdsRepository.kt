/*
 * Sends each internal id type to its own store and wraps the stored string in the id class of that
 * type. ANDROID_ID reaches neither store.
 */
package app.concierge.repository

import app.concierge.store.BackupIdsStore
import app.concierge.store.NonBackupIdsStore
import app.crypto2.Result
import app.crypto2.combineResults
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id

/** Keeps the two persistent ids, each in its own file. The Android ID is not kept. */
class PersistentIdsRepository(
    private val backupIdsStore: BackupIdsStore,
    private val nonBackupIdsStore: NonBackupIdsStore,
) {
    /** The stored id of the type; null when none is stored. */
    suspend fun getId(type: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal?> =
        when (type) {
            // A Failure from the store passes through map unchanged; only a Success has its string
            // wrapped.
            Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID ->
                backupIdsStore.read().map { value -> value?.let { Id.Predefined.Internal.BackupPersistentId(it) } }
            Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID ->
                nonBackupIdsStore.read().map { value -> value?.let { Id.Predefined.Internal.NonBackupPersistentId(it) } }
            // ANDROID_ID always reads as not stored, never as a failure.
            Id.Predefined.Internal.Type.ANDROID_ID -> Result.Success(null)
        }

    /**
     * Storing an AndroidId is a Success that writes nothing, which matches getId never finding
     * one.
     */
    suspend fun storeId(id: Id.Predefined.Internal): Result<ErrorReport, Unit> =
        when (id) {
            is Id.Predefined.Internal.BackupPersistentId -> backupIdsStore.write(id.value)
            is Id.Predefined.Internal.NonBackupPersistentId -> nonBackupIdsStore.write(id.value)
            is Id.Predefined.Internal.AndroidId -> Result.Success(Unit)
        }

    /**
     * Both stores are cleared even if the first clear fails, because the list is built before the
     * two results are combined.
     */
    suspend fun deleteIds(): Result<ErrorReport, Unit> =
        listOf(backupIdsStore.clear(), nonBackupIdsStore.clear()).combineResults()
}
