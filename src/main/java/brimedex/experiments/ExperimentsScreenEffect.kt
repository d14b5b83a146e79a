/*
 * Collects the view model's events into a SegmentToastCollector, suspending while it does.
 */
package brimedex.experiments

import android.content.Context

internal suspend fun ExperimentsScreenEffect(
    viewModel: ExperimentsViewModel,
    context: Context
) {
    viewModel.events.collect(SegmentToastCollector(context))
}
