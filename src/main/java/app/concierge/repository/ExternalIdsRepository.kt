/*
 * Each operation goes through the private catchingIo, which passes the EXTERNAL_ID category and a
 * message such as "Unable to read the external ids" to the shared helper.
 */
package app.concierge.repository

import app.concierge.externalstore.ExternalIdsStore
import app.crypto2.Result
import app.errors.ErrorReport
import app.errors.catchingIo
import app.repository.RemoteIdStore
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType

/** Keeps the external ids in their store; a failed file access becomes a Failure. */
class ExternalIdsRepository(private val store: ExternalIdsStore) : RemoteIdStore {

    /**
     * Only checks that the stored list can be read; the list itself is discarded.
     */
    override suspend fun fetch(): Result<ErrorReport, Unit> = catchingIo("read") { store.read(); Unit }

    /**
     * A Success holding null means no id of that type is stored, which differs from a Failure for
     * an unreadable store.
     */
    override suspend fun fetchId(type: ExternalIdType): Result<ErrorReport, Id.Predefined.External?> =
        catchingIo("read") { store.read().firstOrNull { it.type == type } }

    /**
     * Replaces any stored id of the same type, as the store's write does.
     */
    override suspend fun storeId(id: Id.Predefined.External): Result<ErrorReport, Unit> =
        catchingIo("write") { store.write(id) }

    override suspend fun deleteIds(): Result<ErrorReport, Unit> = catchingIo("delete") { store.clear() }

    private inline fun <V> catchingIo(action: String, block: () -> V): Result<ErrorReport, V> =
        catchingIo(ErrorReport.Category.EXTERNAL_ID, "Unable to $action the external ids", block)
}
