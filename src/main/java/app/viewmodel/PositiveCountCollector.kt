/*
 * Forwards only counts above zero to the downstream collector, cast to its type. Zero and negative
 * counts are dropped.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PositiveCountCollector<T>(
    val downstream: FlowCollector<T>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }
}
