package legal

/**
 * Represents the Privacy Notice details.
 *
 * @property version The version of the privacy notice.
 * @property url The URL to the privacy notice.
 */
data class PrivacyNotice(
    val version: String,
    val url: String,
)
