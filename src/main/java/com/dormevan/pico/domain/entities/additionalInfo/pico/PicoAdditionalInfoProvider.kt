/*
 * Wraps collection in a Result so callers receive an error value instead of an exception.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

import app.crypto2.Result
import app.core.error.ErrorReport
import app.crypto2.mapError
import app.crypto2.runSuspendCatching

suspend fun PicoAdditionalInfoCollector.create(): Result<ErrorReport, PicoAdditionalInfo> {
    return runSuspendCatching { collectInfo() }
        .mapError {
            // A caught failure becomes a critical, unknown-type report from the additional info
            // provider source, keeping the throwable as cause and its possibly null message.
            ErrorReport(
                severity = ErrorReport.Severity.CRITICAL,
                source = ErrorReport.Source.ADDITIONAL_INFO_PROVIDER,
                type = ErrorReport.Type.UNKNOWN,
                message = it.message,
                cause = it,
            )
        }
}
