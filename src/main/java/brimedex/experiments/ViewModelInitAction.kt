/*
 * Watches the showAllSegments mode and, for each value, fetches experiments into the matching
 * cache only while that cache is still null. collectLatest cancels an unfinished fetch when the
 * mode changes again.
 */
package brimedex.experiments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the experiments for the selected segments mode unless they are already cached.
 */
class ViewModelInitAction(
    private val viewModel: ExperimentsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showAllSegments.collectLatest { showAllSegments ->
            if (showAllSegments) {
                // A non-null cache means this mode was already fetched, so switching back reuses
                // the earlier list without another repository call.
                if (viewModel.allSegmentsExperiments.value != null) {
                    return@collectLatest
                }
                // If the mode flips while this fetch runs, the assignment is cancelled and the
                // cache stays null, so the next switch back fetches again.
                viewModel.allSegmentsExperiments.value =
                    viewModel.experimentRepository.getExperiments(true)
            } else {
                if (viewModel.activeSegmentsExperiments.value != null) {
                    return@collectLatest
                }
                viewModel.activeSegmentsExperiments.value =
                    viewModel.experimentRepository.getExperiments(false)
            }
        }
    }
}
