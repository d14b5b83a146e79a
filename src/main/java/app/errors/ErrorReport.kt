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
