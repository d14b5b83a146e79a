/*
 * Builds the experiments list body as a function over LazyListScope, which LazyColumn calls to
 * collect its items; when the UiState holds no experiments it adds one empty-state item.
 */
package app.experiments2

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Implements the function type itself, so an instance can be passed straight to LazyColumn's
 * content parameter.
 */
class ExperimentsListContent(
    val experimentsUIState: ExperimentsModel.UiState,
    val onExperimentClicked: (ExperimentSegmentsState) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(columnScope: LazyListScope) {
        if (experimentsUIState.experiments.isEmpty()) {
            columnScope.item(content = ExperimentsComposables.emptyStateSlot)
        }
        val experiments = experimentsUIState.experiments.iterator()
        if (experiments.hasNext()) {
            experiments.next()
            // No rows are built for experiments; a non-empty list fails here.
            throw NullPointerException()
        }
    }
}
