/*
 * Applies the view model's segments when every entry in its segments map is non-null. Otherwise it
 * loads the missing segments instead.
 */
package brimedex.experiments

import kotlinx.coroutines.CoroutineScope

class ForceSegmentsAction(
    private val viewModel: ExperimentsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val segments = viewModel.segments.value.values
        // An empty map takes the apply branch, because all returns true when there are no entries.
        if (segments.all { it != null }) {
            viewModel.applySegments()
        } else {
            viewModel.loadMissingSegments()
        }
    }
}
