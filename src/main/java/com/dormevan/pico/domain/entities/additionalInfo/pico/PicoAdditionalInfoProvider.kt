package com.dormevan.pico.domain.entities.additionalInfo.pico

import app.crypto2.Result
import app.crypto2.runSuspendCatching
import app.errors.ErrorReport

/**
 * Wraps any exception from collection in a failure result, reported as critical with the
 * exception's own message.
 */
suspend fun PicoAdditionalInfoCollector.create(): Result<PicoAdditionalInfo> {
    return runSuspendCatching { collectInfo() }
        .handleFailure {
            ErrorReport(
                severity = ErrorReport.Severity.CRITICAL,
                category = ErrorReport.Category.ADDITIONAL_INFO_PROVIDER,
                type = ErrorReport.Type.UNKNOWN,
                message = this.message,
                exception = this,
            )
        }
}
