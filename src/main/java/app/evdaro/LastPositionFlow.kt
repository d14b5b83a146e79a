/*
 * Turns a preferences flow into a flow of saved positions. Each collection subscribes upstream
 * through a fresh collector, which emits one value per snapshot.
 */
package app.evdaro

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastPositionFlow(
    private val upstream: Flow<Preferences>
) : Flow<FloatingButtonPosition?> {

    override suspend fun collect(collector: FlowCollector<FloatingButtonPosition?>) {
        upstream.collect(LastPositionCollector(collector))
    }

    private class LastPositionCollector(
        private val downstream: FlowCollector<FloatingButtonPosition?>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A position is only emitted when both coordinates are stored
            val pos = value[FloatingButtonRepository.LAST_POSITION_X_KEY]?.let { x ->
                value[FloatingButtonRepository.LAST_POSITION_Y_KEY]?.let { y ->
                    FloatingButtonPosition(x, y)
                }
            }
            // Null is emitted rather than skipped, so a snapshot with x stored and y missing still
            // yields a value, and firstOrNull falls back to the default.
            downstream.emit(pos)
        }

    }

}
