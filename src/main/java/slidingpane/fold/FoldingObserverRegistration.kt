/*
 * Collects folding features for the activity's window and hands each one to a LayoutStateCollector
 * bound to this state, suspending while the collection runs.
 */
package slidingpane.fold

import android.app.Activity
import B3.CollectionUtils

internal suspend fun FoldingObserverState.registerLayoutStateChangeCallback(activity: Activity): Unit {
    CollectionUtils.wrapFlow(FoldingFeatureFlow(upstream = tracker.windowLayoutInfo(activity = activity)))
        .collect(collector = LayoutStateCollector(state = this@registerLayoutStateChangeCallback))
}
