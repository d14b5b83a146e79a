/*
 * Turns a stream of window layout snapshots into a stream of folding features, passing on the
 * first FoldingFeature found in each snapshot.
 */
package slidingpane.fold

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FoldingFeatureFlow(
    private val upstream: Flow<WindowLayoutInfo>
): Flow<FoldingFeature> {
    override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
        // A snapshot with no FoldingFeature emits nothing, so collectors are not told when a fold
        // disappears.
        upstream.collect { windowLayoutInfo ->
            (windowLayoutInfo.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature)?.let { foldingFeature ->
                collector.emit(value = foldingFeature)
            }
        }
    }
}
