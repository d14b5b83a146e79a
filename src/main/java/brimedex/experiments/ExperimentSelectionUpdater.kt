/*
 * Handles a click on a segment for the experiment currently shown. It finds that experiment by
 * name in the view model's loaded segments, or in the forced result when those are missing. It
 * then stores the matching segment as that experiment's override and dismisses the selection.
 */
package brimedex.experiments

import androidx.compose.runtime.MutableState
import entities.Experiment
import functional.getOrNull

internal class ExperimentSelectionUpdater(
    private val viewModel: ExperimentsViewModel,
    private val experimentItem: ExperimentNavEvent.Show,
    private val selectedState: MutableState<ExperimentNavEvent>
) : (Experiment.Segment) -> Unit {

    override fun invoke(clickedSegment: Experiment.Segment) {
        val experimentName = experimentItem.experiment.name

        // The forced result is used when segmentsResult is null or its getOrNull yields null.
        val segmentsList = viewModel.segmentsResult.value
            ?.getOrNull()
            ?: viewModel.forcedResult.value?.getOrNull()

        val experiment = segmentsList?.find { it.name == experimentName }

        // If the experiment or segment is not found, foundSegment is null and that null is still
        // stored under the name.
        val foundSegment = experiment?.segments?.find { it == clickedSegment }

        val currentOverrides = viewModel.segmentOverrides.value

        // The plus call returns a new map in which this name's entry replaces any earlier
        // override. Assigning the new map to the state value publishes it.
        viewModel.segmentOverrides.value =
            currentOverrides.plus(mapOf(experimentName to foundSegment))

        selectedState.value = ExperimentNavEvent.Dismiss
    }

}
