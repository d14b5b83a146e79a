package logevents

/** A log entry of a component: its keys (e.g. getId, internal, failed), severity, message and details. */
data class LogEvent(
    val keys: List<String>,
    val severity: Severity,
    val message: String,
    val details: String? = null,
    val info: Map<String, String> = emptyMap(),
) {
    enum class Severity { DEBUG, INFO, WARNING, ERROR }
}
