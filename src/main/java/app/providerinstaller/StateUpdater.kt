/*
 * Function object writing into a Compose MutableState: kind 0 stores the argument as a Boolean,
 * any other kind wraps an ExperimentUiState in ExperimentNavEvent.Show. Wrong argument types throw
 * ClassCastException; it returns Unit.
 */
package app.providerinstaller

import androidx.compose.runtime.MutableState
import brimedex.experiments.ExperimentNavEvent
import brimedex.experiments.ExperimentUiState

class StateUpdater(
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Any> {

    override fun `invoke`(`value`: Any?): Any {
        when (kind) {
            0 -> {
                val b = value as Boolean
                state.value = b
            }
            else -> {
                val uiState = value as ExperimentUiState
                state.value = ExperimentNavEvent.Show(uiState)
            }
        }
        return Unit
    }
}
