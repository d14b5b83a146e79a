package legal

import java.time.LocalDateTime

/**
 * Represents the Terms of Service details.
 *
 * @property version The version of the terms of service.
 * @property url The URL to the terms of service.
 * @property effectiveDateUTC The UTC date when the terms of service were effective.
 * @property updateMessage An optional message regarding updates to the terms of service.
 */
data class TermsOfService(
    val version: String,
    val url: String,
    val effectiveDateUTC: LocalDateTime,
    val updateMessage: String?,
)
