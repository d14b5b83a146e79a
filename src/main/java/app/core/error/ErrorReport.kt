package app.core.error

/**
 * A failure as the stores report it: how bad it is, where it came from, what kind it is, and the
 * exception behind it.
 */
data class ErrorReport(
    val severity: Severity,
    val source: Source,
    val type: Type,
    val message: String?,
    val cause: Throwable?,
) {
    enum class Severity { CRITICAL }

    enum class Source { SESSION_REPOSITORY, ADDITIONAL_INFO_PROVIDER }

    enum class Type { IO_FROM_DISK, UNKNOWN }
}
