package brimedex.experiments

import java.util.ArrayList

/**
 * Represents the UI state for the Experiments screen.
 *
 * This sealed class handles all possible states of the screen lifecycle:
 * initial loading, successful content display, and error scenarios.
 */
sealed class ExperimentsUiState {

    /**
     * State shown while the experiments are being loaded.
     * Displays a loading indicator to the user.
     */
    object Loading : ExperimentsUiState()

    /**
     * Success state containing all data needed to display the experiments list.
     *
     * @param experiments List of experiment items
     * @param showAllSegments Whether all segments are shown
     */
    data class Content(
        val experiments: ArrayList<Any>,
        val showAllSegments: Boolean,
        val showActiveExperiments: Boolean,
        val searchText: String,
    ) : ExperimentsUiState()

    /**
     * ErrorScreen shows the message as given; no refresh action is offered in this state, unlike
     * Content.
     */
    data class Error(
        val message: String,
    ) : ExperimentsUiState()
}
