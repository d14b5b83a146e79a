/*
 * Maps a stream of DataStore preferences to the integer stored under the store's response key.
 * Each collect subscribes to the upstream again and passes values through a private collector, one
 * output for each preferences snapshot.
 */
package oracle

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseFieldFlow(
    private val upstream: Flow<Preferences>,
    private val store: OracleResponseDataStoreImpl
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(ResponseFieldCollector(collector, store))
    }

    private class ResponseFieldCollector<T>(
        private val delegate: FlowCollector<Int?>,
        private val store: OracleResponseDataStoreImpl
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as Preferences
            // A missing key yields null, so an absent response reaches the delegate as null.
            delegate.emit(value[store.responseKey])
        }
    }
}
