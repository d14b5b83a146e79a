/*
 * Builds the lazy-list item for one experiment: a row forwarding clicks to the given callbacks,
 * then a divider. The row's enabled value is the show-all flag from the screen state.
 */
package brimedex.experiments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

internal fun ExperimentItemContent(
    experiment: ExperimentUiState,
    experimentsUIState: ExperimentsUiState.Content,
    onExperimentClicked: (ExperimentUiState) -> Unit,
    onFavouriteIconClicked: (ExperimentUiState) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val showAllSegments = experimentsUIState.showAllSegments

    ExperimentRow(
        config = experiment,
        enabled = showAllSegments,
        onClick = { onExperimentClicked(experiment) },
        onFavouriteIconClicked = { onFavouriteIconClicked(experiment) },
    )
    HorizontalDivider()
}
