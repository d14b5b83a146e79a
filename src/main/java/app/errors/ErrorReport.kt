package app.errors

/**
 * A failure of the id stack (Concierge): how bad it is, which ids, where it came from, what
 * happened and the exception behind it.
 */
data class ErrorReport(
    val severity: Severity,
    val category: Category,
    val source: Source,
    val message: String,
    val throwable: Throwable? = null,
) {
    enum class Severity { NOTICE, WARNING, CRITICAL }

    enum class Category { INTERNAL_ID, EXTERNAL_ID, CUSTOM_ID }

    enum class Source { ID_REPOSITORY, ID_PROVIDER }

    val details: String get() = "${category.name}/${source.name}: $message"

    fun toDebugInfo(): Map<String, String> = mapOf(
        "severity" to severity.name,
        "category" to category.name,
        "source" to source.name,
        "throwable" to throwable.toString(),
    )
}

/** Runs [block]; an IOException becomes a critical repository report of [category] with [message]. */
internal inline fun <V> catchingIo(category: ErrorReport.Category, message: String, block: () -> V): app.crypto2.Result<ErrorReport, V> =
    try {
        app.crypto2.Result.Success(block())
    } catch (e: java.io.IOException) {
        app.crypto2.Result.Failure(
            ErrorReport(ErrorReport.Severity.CRITICAL, category, ErrorReport.Source.ID_REPOSITORY, message, e)
        )
    }
