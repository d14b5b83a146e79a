/*
 * Builds ERROR-severity LogEvents for failed remote detail lookups: one for one-time products and
 * one for subscriptions. The two differ only in path and message. Both attach the requested
 * product ids as a values entry and the error text as an error_message entry.
 */
package app.billing

import app.codec.tertiary.EventEntry
import app.codec.tertiary.eventEntryOf
import app.codec.tertiary.eventParamsOf
import app.codec.tertiary.eventValueOf
import app.logging.LogEvent

internal object ProductErrors {
    /**
     * A null error still yields an event, with an empty eventId and an empty error_message. An
     * error with code "E1" gives eventId "E1".
     */
    fun oneTimeProductError(productIds: List<String>, throwable: MonopolyError?): LogEvent {
        return LogEvent(
            path = listOf("one_time_product", "details", "remote", "get", "failed"),
            severity = LogEvent.Severity.ERROR,
            message = "Failed to retrieve details of the one-time purchase products with the given ids.",
            eventId = throwable?.code.orEmpty(),
            params = eventParamsOf(
                EventEntry.Values(eventValueOf(productIds)),
                eventEntryOf("error_message", throwable?.message ?: "")
            )
        )
    }

    fun subscriptionError(productIds: List<String>, throwable: MonopolyError?): LogEvent {
        return LogEvent(
            path = listOf("subscriptions", "details", "remote", "get", "failed"),
            severity = LogEvent.Severity.ERROR,
            message = "Failed to retrieve details of the subscription products with the given ids.",
            eventId = throwable?.code.orEmpty(),
            params = eventParamsOf(
                EventEntry.Values(eventValueOf(productIds)),
                eventEntryOf("error_message", throwable?.message ?: "")
            )
        )
    }
}
