package app.storage

import app.crypto2.Result
import app.crypto2.runSuspendCatching
import app.error.ErrorReport

/**
 * Runs [block] and reports any error it throws as an IO error of [domain] and [area].
 */
suspend fun <T : Any> safeRead(
    domain: ErrorReport.Domain,
    area: ErrorReport.Area,
    block: suspend () -> T
): Result<ErrorReport, T> = when (val result = runSuspendCatching { block() }) {
    is Result.Failure -> {
        // The original throwable is kept as the cause. Its message may be null and is passed on as
        // is.
        val cause: Throwable = result.error
        Result.Failure(
            ErrorReport(domain, area, ErrorReport.Category.IO, cause.message, cause)
        )
    }
    is Result.Success -> result
}

/**
 * Runs [block] and reports any error it throws as an IO error of [domain] and [area].
 */
suspend fun safeWrite(
    domain: ErrorReport.Domain,
    area: ErrorReport.Area,
    block: suspend () -> Unit
): Result<ErrorReport, Unit> = when (val result = runSuspendCatching { block() }) {
    is Result.Failure -> {
        // This is the same mapping as in safeRead. A success result is returned unchanged.
        val cause: Throwable = result.error
        Result.Failure(
            ErrorReport(domain, area, ErrorReport.Category.IO, cause.message, cause)
        )
    }
    is Result.Success -> result
}
