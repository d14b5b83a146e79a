package app.concierge.provider

import app.crypto2.Result
import app.errors.ErrorReport
import com.dormevan.concierge.domain.entities.Id

/**
 * Makes the internal ids: a preset id of the type if one is given, else a new random id for the
 * persistent ids, and the device's Android ID.
 */
class PersistentIdProvider(
    private val presetIds: List<Id.Predefined.Internal>,
    private val packageName: String,
    private val androidIdSource: () -> String?,
    private val randomIdSource: () -> Any?,
) {
    fun provide(type: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal> {
        presetIds.firstOrNull { it.type == type }?.let { return Result.Success(it) }
        return when (type) {
            Id.Predefined.Internal.Type.ANDROID_ID -> {
                val androidId = androidIdSource()
                if (androidId.isNullOrEmpty()) {
                    Result.Failure(
                        ErrorReport(
                            ErrorReport.Severity.WARNING,
                            ErrorReport.Category.INTERNAL_ID,
                            ErrorReport.Source.ID_PROVIDER,
                            "No Android ID for $packageName",
                        )
                    )
                } else {
                    Result.Success(Id.Predefined.Internal.AndroidId(androidId))
                }
            }
            else -> Result.Success(Id.Predefined.Internal.of(type, randomIdSource().toString()))
        }
    }
}
