/*
 * Casts each value to Boolean, passes true ones to upstream and silently drops false ones.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Forwards only values that are true.
class FilteringCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value as Boolean) {
            true -> upstream.emit(value)
            false -> Unit
        }
    }
}
