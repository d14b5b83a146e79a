package app.idsource

import app.crypto2.Result
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType

/** Reads a fresh external id of a type from the device. */
interface LocalIdStore {
    suspend fun readId(type: ExternalIdType): Result<ErrorReport, Id.Predefined.External>
}
