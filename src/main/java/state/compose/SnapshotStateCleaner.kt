/*
 * Runs as a per-state callback that, for ProductSpec states, prunes tracked instances recorded
 * under another token and unlinks the scope from their observations.
 */
package state.compose

import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.RecomposeScopeImpl

/**
 * Drops the observations of every tracked instance whose token differs from the scope's current token.
 */
class SnapshotStateCleaner(
    val stateRecord: RecomposeScopeImpl,
    val snapshotId: Int,
    val invalidated: MutableObjectIntMap<Any>,
) : Function1<Any, Unit> {

    override fun invoke(state: Any) {
        val snapshot = stateRecord
        // This guard turns a stale cleaner into a no-op, meaning one whose scope has moved to a
        // new token or swapped its map.
        if (snapshot.currentToken == snapshotId && snapshot.trackedInstances == invalidated && state is ProductSpec) {
            invalidated.removeIf { key, token ->
                val shouldRemove = token != snapshotId
                if (shouldRemove) {
                    state.observations.remove(key, snapshot)
                    // For ArrangementSpec keys, derived-state scope data is dropped only once no
                    // observation of that key remains. The key also leaves the scope's tracked
                    // dependencies.
                    if (key is ArrangementSpec<*>) {
                        if (!state.observations.contains(key)) {
                            state.derivedStates.removeScope(key)
                        }
                        snapshot.trackedDependencies?.remove(key)
                    }
                }
                shouldRemove
            }
        }
    }
}
