/*
 * Turns a failure while reading the stored Oracle response into an ERROR read_state log through
 * the store's reporter. It then emits one null in place of a value.
 */
package oracle

import events.LogEvent
import kotlinx.coroutines.flow.FlowCollector
import logging.EventLogger

internal class ReadResponseErrorHandler(private val store: OracleResponseDataStoreImpl) {
    suspend fun <T> FlowCollector<T?>.handle(cause: Throwable) {
        EventLogger.log(
            reporter = store.reporter,
            name = listOf("read_state"),
            level = LogEvent.Level.ERROR,
            message = "Could not read Oracle Response"
        )
        // Downstream collectors get null, meaning no stored response, rather than the exception.
        emit(null)
    }
}
