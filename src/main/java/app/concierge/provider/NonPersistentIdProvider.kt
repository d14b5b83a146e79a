package app.concierge.provider

import app.crypto2.Result
import app.errors.ErrorReport
import app.idsource.LocalIdStore
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a fresh external id from the device (a preset id of the type if one is given); it stays
 * valid for [VALIDITY_MILLIS] from the clock's time.
 */
class NonPersistentIdProvider(
    private val presetIds: List<Id.Predefined.External>,
    private val advertisingIdSource: () -> String?,
    private val appSetIdSource: () -> String?,
    private val clock: () -> Any?,
) : LocalIdStore {

    override suspend fun readId(type: ExternalIdType): Result<ErrorReport, Id.Predefined.External> {
        presetIds.firstOrNull { it.type == type }?.let { return Result.Success(it) }
        val value = try {
            // The Play services clients block, so they are asked off the caller's thread.
            withContext(Dispatchers.IO) {
                when (type) {
                    ExternalIdType.AAID -> advertisingIdSource()
                    ExternalIdType.APP_SET_ID -> appSetIdSource()
                }
            }
        } catch (e: Exception) {
            return failure("Unable to read the ${type.idName}", e)
        }
        if (value.isNullOrEmpty()) return failure("No ${type.idName} on this device", null)
        val expirationTimestamp = (clock() as Long) + VALIDITY_MILLIS
        return Result.Success(
            when (type) {
                ExternalIdType.AAID -> Id.Predefined.External.AAID(value, expirationTimestamp)
                ExternalIdType.APP_SET_ID -> Id.Predefined.External.AppSetId(value, expirationTimestamp, SCOPE_APP)
            }
        )
    }

    private fun failure(message: String, throwable: Throwable?) = Result.Failure(
        ErrorReport(
            ErrorReport.Severity.WARNING,
            ErrorReport.Category.EXTERNAL_ID,
            ErrorReport.Source.ID_PROVIDER,
            message,
            throwable,
        )
    )

    private companion object {
        const val VALIDITY_MILLIS = 24L * 60 * 60 * 1000
        /** The app set id's scope: this app only. */
        const val SCOPE_APP = 1
    }
}
