package app.repository

import app.crypto2.Result
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType

/** Where the external ids are kept between starts. */
interface RemoteIdStore {
    suspend fun fetch(): Result<ErrorReport, Unit>

    /** The stored id of the type; null when none is stored. */
    suspend fun fetchId(type: ExternalIdType): Result<ErrorReport, Id.Predefined.External?>

    suspend fun storeId(id: Id.Predefined.External): Result<ErrorReport, Unit>

    suspend fun deleteIds(): Result<ErrorReport, Unit>
}
