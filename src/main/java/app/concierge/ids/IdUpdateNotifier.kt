/*
 * Gathers the custom ids that every registered source reports into one set, and finds a custom id
 * by name within that set.
 */
package app.concierge.ids

import app.crypto2.Result
import app.errors.ErrorReport
import app.provider.CustomIdSource
import com.dormevan.concierge.domain.entities.Id
import ids.CustomIdManager
import timber.log.Timber

/** The custom ids: asked of the registered sources on each read. */
class IdUpdateNotifier : CustomIdManager {
    override val listenersLock: Any = Any()

    /**
     * Volatile, so a list replaced on another thread is seen by the next read; getIds reads it
     * once and does not take listenersLock.
     */
    @Volatile
    override var registeredListeners: List<CustomIdSource> = emptyList()

    /**
     * A source that throws is logged and adds nothing, so one failing source never fails the whole
     * read; duplicates across sources collapse in the set.
     */
    override suspend fun getIds(): Set<Id> =
        registeredListeners.flatMap { source ->
            try {
                source.customIds.filterIsInstance<Id>()
            } catch (e: Exception) {
                Timber.e(e, "A custom id source failed")
                emptyList()
            }
        }.toSet()

    override suspend fun getCustomId(label: String): Result<ErrorReport, Id.CustomId> {
        // Each lookup asks all sources again. If sources A and B both report a custom id named
        // "x", A's is returned, because the set keeps source order.
        val id = getIds().filterIsInstance<Id.CustomId>().firstOrNull { it.name == label }
        return if (id != null) {
            Result.Success(id)
        } else {
            Result.Failure(
                ErrorReport(
                    ErrorReport.Severity.WARNING,
                    ErrorReport.Category.CUSTOM_ID,
                    ErrorReport.Source.ID_PROVIDER,
                    "No custom id named $label",
                )
            )
        }
    }
}
