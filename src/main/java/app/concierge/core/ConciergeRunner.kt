package app.concierge.core

import app.crypto2.Result
import app.errors.ErrorReport
import app.support4.ExternalIdManager
import com.dormevan.concierge.domain.entities.Id
import ids.InternalIdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logevents.LogEvent
import logging.Logger2

/**
 * Warms the ids up at the start: the persistent ids are made and stored on the first start, the
 * external ids are read and stored until they expire. Failures are logged.
 */
class ConciergeRunner(
    private val internalIds: InternalIdManager,
    private val externalIds: ExternalIdManager,
    private val logger: Logger2,
    private val isUserAtLeast13: () -> Boolean,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun start() {
        for (type in listOf(
            Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID,
            Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID,
        )) {
            val result = internalIds.getInternalId(type)
            if (result is Result.Failure) log(listOf("warmup", "internal", "failed"), result.error)
        }
        val external = externalIds.warmup()
        if (external is Result.Failure) log(listOf("warmup", "external", "failed"), external.error)
    }

    private fun log(keys: List<String>, error: ErrorReport) {
        logger.log(
            LogEvent(
                keys = keys,
                severity = if (error.severity == ErrorReport.Severity.CRITICAL) LogEvent.Severity.ERROR else LogEvent.Severity.WARNING,
                message = error.message,
                details = error.details,
                info = error.toDebugInfo() + ("user_at_least_13" to isUserAtLeast13().toString()),
            )
        )
    }
}
