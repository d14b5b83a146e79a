package app.support4

import app.crypto2.Result
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType

/** The external ids (advertising id, app set id): kept until they expire, then read again. */
interface ExternalIdManager {
    /** Reads the stored ids. */
    suspend fun fetch(): Result<ErrorReport, Unit>

    /** Makes sure every known type has a valid stored id. */
    suspend fun warmup(): Result<ErrorReport, Unit>

    suspend fun getExternalIds(): Set<Id.Predefined.External>

    suspend fun getOrRefreshId(idType: ExternalIdType): Result<ErrorReport, Id.Predefined.External?>

    /** Forgets the stored ids. */
    suspend fun resetIds(): Result<ErrorReport, Unit>
}
