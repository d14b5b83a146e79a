/*
 * Reads the non-backup persistent id from the preferences repository and returns its value as a
 * plain string. Repository failures are translated from app.crypto2 error reports into
 * event.storage ErrorReport. Severity keeps its level, source is always EXTERNAL_DEPENDENCY, and
 * the cause is narrowed to IO_FROM_DISK or UNKNOWN. The message and throwable pass through
 * untouched.
 */
package app.events

import app.crypto2.Result
import app.productive.concierge.Preferences
import com.dormevan.concierge.domain.entities.Id
import event.storage.ErrorReport

/** Provides the client id, read from the non-backup persistent id. */
internal class PersistentIdFetcher(private val idRepository: Preferences) {
    /**
     * Fetches the non-backup persistent id and maps its errors to an [ErrorReport].
     */
    suspend fun fetch(): Result<String, ErrorReport> {
        // The cast expects the repository to answer this Type with an Id.Predefined.Internal; a
        // different Id subtype would throw ClassCastException here instead of producing an error
        // result.
        return idRepository.getId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID).map {
            (it as Id.Predefined.Internal).value
        }.mapError { errorReport ->
            ErrorReport(
                severity = when (errorReport.severity) {
                    // Severity levels map one to one, for example WARNING stays WARNING.
                    app.crypto2.ErrorReport.Severity.NOTICE -> event.storage.ErrorReport.Severity.NOTICE
                    app.crypto2.ErrorReport.Severity.WARNING -> event.storage.ErrorReport.Severity.WARNING
                    app.crypto2.ErrorReport.Severity.CRITICAL -> event.storage.ErrorReport.Severity.CRITICAL
                },
                source = event.storage.ErrorReport.Source.EXTERNAL_DEPENDENCY,
                cause = when (errorReport.cause) {
                    // Both IO and ID_REPOSITORY become IO_FROM_DISK, so a failed repository read
                    // is reported as a disk IO problem.
                    app.crypto2.ErrorReport.Cause.IO -> event.storage.ErrorReport.Cause.IO_FROM_DISK
                    app.crypto2.ErrorReport.Cause.ID_REPOSITORY -> event.storage.ErrorReport.Cause.IO_FROM_DISK
                    // The remaining three causes all collapse to UNKNOWN, so downstream code can
                    // tell them apart only through the message or throwable.
                    app.crypto2.ErrorReport.Cause.INCONSISTENT_STATE -> event.storage.ErrorReport.Cause.UNKNOWN
                    app.crypto2.ErrorReport.Cause.ID_PROVIDER -> event.storage.ErrorReport.Cause.UNKNOWN
                    app.crypto2.ErrorReport.Cause.UNKNOWN -> event.storage.ErrorReport.Cause.UNKNOWN
                },
                message = errorReport.message,
                throwable = errorReport.throwable,
            )
        }
    }
}
