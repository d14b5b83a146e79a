/*
 * Passes a value upstream only when its Int form is in allowedValues; a 2.7 truncates to 2, and a
 * non-Number value throws ClassCastException.
 */
package app.session.flow

import kotlinx.coroutines.flow.FlowCollector

class SessionFilterCollector<T>(
    private val upstream: FlowCollector<T>,
    private val allowedValues: IntArray
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val intValue = (value as Number).toInt()
        if (intValue in allowedValues) {
            upstream.emit(value)
        }
    }
}
