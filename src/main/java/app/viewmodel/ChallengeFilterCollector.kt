/*
 * Passes only true values to the wrapped collector and drops every false emission.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ChallengeFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
