package app.productive.concierge

import app.crypto2.Result
import app.errors.ErrorReport
import app.provider.CustomIdSource
import com.dormevan.concierge.domain.entities.Id

/**
 * The app's user ids (Concierge): internal, external and custom ids. Implemented by
 * [app.concierge.ConciergeIdRepository].
 */
interface Preferences {
    /** Every id of this user, e.g. the one named "non_backup_persistent_id" (the client id). */
    suspend fun getAllIds(): Set<Id>

    suspend fun getInternalId(source: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal>

    suspend fun getCustomId(label: String): Result<ErrorReport, Id.CustomId>

    suspend fun getExternalId(idType: Id.Predefined.External.ExternalIdType): Result<ErrorReport, Id.Predefined.External?>

    /** Adds a source of custom ids. */
    fun initialize(listener: CustomIdSource)

    companion object factory {
        /** Builds the ids with the given initializer (once per Koin single). */
        fun get(initializer: () -> Preferences): Preferences = initializer()
    }
}
