/*
 * Delegates each id lookup to one of three managers (internal, external and custom) and returns
 * the manager's Result unchanged. On a Result.Failure, each lookup and the reset first send an
 * ERROR LogEvent through logErrorEvent, keyed by a step path such as getId/internal/failed. Reset
 * runs the internal and external managers concurrently and merges their results; custom ids are
 * not reset. Listener registration goes straight into the custom id manager under that manager's
 * lock.
 */
package app.concierge

import app.productive.concierge.Preferences
import com.dormevan.concierge.domain.entities.Id
import app.errors.ErrorReport
import helpers.runConcurrently
import ids.CustomIdManager
import app.support4.ExternalIdManager
import ids.InternalIdManager
import logevents.LogEvent
import logging.Logger2
import app.provider.CustomIdSource
import app.crypto2.Result
import app.crypto2.combineResults

/**
 * Holds no state of its own beyond the injected managers and the Logger2 that receives error
 * events.
 */
class ConciergeIdRepository(
    private val internalIds: InternalIdManager,
    private val externalIds: ExternalIdManager,
    private val customIds: CustomIdManager,
    private val errorReporter: Logger2,
) : Preferences {

    // region concierge api

    override suspend fun getAllIds(): Set<Id> =
        internalIds.getIds() + externalIds.getExternalIds() + customIds.getIds()

    /**
     * apply hands back the same Result it inspected, so callers receive exactly the Failure that
     * was logged.
     */
    override suspend fun getInternalId(source: Id.Predefined.Internal.Type): Result<ErrorReport, Id.Predefined.Internal> =
        internalIds.getInternalId(source = source).apply {
            if (this is Result.Failure) {
                logErrorEvent(
                    step = listOf("getId", "internal", "failed"),
                    errorReason = "Failed to get internal id",
                    conciergeError = (error as ErrorReport),
                )
            }
        }

    override suspend fun getCustomId(label: String) =
        customIds.getCustomId(label = label).apply {
            if (this is Result.Failure) {
                logErrorEvent(
                    step = listOf("getId", "custom", "failed"),
                    errorReason = "Failed to get custom id",
                    conciergeError = (error as ErrorReport),
                )
            }
        }

    /**
     * Goes through getOrRefreshId, and even a Success may carry a null id.
     */
    override suspend fun getExternalId(idType: Id.Predefined.External.ExternalIdType): Result<ErrorReport, Id.Predefined.External?> =
        externalIds.getOrRefreshId(idType = idType).apply {
            if (this is Result.Failure) {
                logErrorEvent(
                    step = listOf("getId", "external", "failed"),
                    errorReason = "Failed to get external id",
                    conciergeError = (error as ErrorReport),
                )
            }
        }

    // endregion

    // Reset internal & external ids
    suspend fun resetIds() =
        runConcurrently(
            internalIds::resetIds,
            externalIds::resetIds,
        ).combineResults().apply {
            // Only the merged result from combineResults is inspected, giving one event for the
            // whole reset rather than one per manager.
            if (this is Result.Failure) {
                logErrorEvent(
                    step = listOf("resetIds", "failed"),
                    errorReason = "Failed to reset user ids",
                    conciergeError = (error as ErrorReport),
                )
            }
        }

    // region Logging

    private fun logErrorEvent(
        step: List<String>,
        errorReason: String,
        conciergeError: ErrorReport,
    ) {
        // The report fills both the details field and, via toDebugInfo, the info field, while the
        // step list becomes the event keys.
        errorReporter.log(
            LogEvent(
                keys = step,
                severity = LogEvent.Severity.ERROR,
                message = errorReason,
                details = conciergeError.details,
                info = conciergeError.toDebugInfo(),
            )
        )
    }

    // endregion

    // region initialization

    override fun initialize(listener: CustomIdSource) {
        // Holding customIds.listenersLock keeps this append from interleaving with other code that
        // synchronizes on the same lock object.
        synchronized(customIds.listenersLock) {
            customIds.registeredListeners += listener
        }
    }

    // endregion
}
