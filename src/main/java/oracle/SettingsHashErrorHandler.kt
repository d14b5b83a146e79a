/*
 * Turns a failure while reading the settings hash into an ERROR read_state log through the store's
 * reporter. It then emits one null, so collectors see no hash.
 */
package oracle

import events.LogEvent
import kotlinx.coroutines.flow.FlowCollector
import logging.EventLogger

internal class SettingsHashErrorHandler(private val store: OracleResponseDataStoreImpl) {
    suspend fun <T> FlowCollector<T?>.handle(cause: Throwable) {
        EventLogger.log(
            reporter = store.reporter,
            name = listOf("read_state"),
            level = LogEvent.Level.ERROR,
            message = "Could not read settings hash"
        )
        emit(null)
    }
}
