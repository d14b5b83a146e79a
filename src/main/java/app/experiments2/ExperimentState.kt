/*
 * Either hides the experiment UI or shows one experiment's segment state.
 */
package app.experiments2

sealed class ExperimentState {
    data object DoNotShow : ExperimentState()

    data class Show(val experiment: ExperimentSegmentsState) : ExperimentState()
}
