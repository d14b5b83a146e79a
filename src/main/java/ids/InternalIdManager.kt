package ids

import app.crypto2.Result
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id

/** The internal ids: the persistent ids the app makes and keeps, and the Android ID. */
interface InternalIdManager {
    suspend fun getIds(): Set<Id>

    suspend fun getInternalId(source: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal>

    /** Forgets the persistent ids, so that new ones are made on the next read. */
    suspend fun resetIds(): Result<ErrorReport, Unit>
}
