/*
 * Turns each android.util.Pair of state and activity into a Kotlin Pair holding the same two
 * values, so Kotlin-typed collectors can consume it.
 */
package app.proposal

import android.app.Activity
import android.util.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class PairUnpackCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Pair<Int, Activity>> {

    override suspend fun emit(value: Pair<Int, Activity>) {
        val state = value.first
        val activity = value.second
        downstream.emit(kotlin.Pair(state, activity))
    }
}
