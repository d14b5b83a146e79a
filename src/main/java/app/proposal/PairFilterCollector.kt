/*
 * Drops any value that is not a Pair and passes the rest downstream cast to Pair<Int, Activity>,
 * with element types unchecked.
 */
package app.proposal

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

class PairFilterCollector(
    private val downstream: FlowCollector<Pair<Int, Activity>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is Pair<*, *>) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as Pair<Int, Activity>)
        }
    }
}
