package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * T is left unconstrained because the emitted value is never read.
 */
internal class SplashSegmentCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    // Every received segment config is mapped to true.
    override suspend fun emit(value: T) {
        downstream.emit(true)
    }
}
