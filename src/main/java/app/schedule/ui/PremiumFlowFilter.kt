/*
 * Passes a value on to the wrapped collector only when it is true; a value that is not a Boolean
 * throws on the cast.
 */
package app.schedule.ui

import kotlinx.coroutines.flow.FlowCollector

class PremiumFlowFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val allow = value as Boolean
        if (allow) {
            downstream.emit(value)
        }
    }
}
