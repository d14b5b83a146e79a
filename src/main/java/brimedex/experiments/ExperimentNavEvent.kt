/*
 * Two navigation events: Dismiss carries no data, and Show carries one experiment's UI state.
 */
package brimedex.experiments

sealed class ExperimentNavEvent {
    object Dismiss : ExperimentNavEvent()
    data class Show(val experiment: ExperimentUIState) : ExperimentNavEvent()
}
