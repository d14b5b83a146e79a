/*
 * Applies each new folding feature to the sliding pane layout and animates the relayout that
 * follows with a bounds transition.
 */
package slidingpane.fold

import android.view.animation.PathInterpolator
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutStateCollector(
    private val state: FoldingObserverState
): FlowCollector<FoldingFeature> {
    /**
     * A feature that arrives while paneCallback is null is dropped, not kept for later.
     */
    override suspend fun emit(value: FoldingFeature) {
        // Store the new fold feature on the layout and animate the following relayout.
        state.paneCallback?.let { callback ->
            val slidingPaneLayout: SlidingPaneLayout = callback.`this$0`
            slidingPaneLayout.L = value
            val transition: Transition = ChangeBounds().apply {
                duration = 300L
                interpolator = PathInterpolator(
                    0.2f,
                    0f,
                    0f,
                    1f,
                )
            }
            // The transition has to begin before requestLayout so that the bounds change caused by
            // the new fold is captured and animated.
            TransitionManager.beginDelayedTransition(slidingPaneLayout, transition)
            slidingPaneLayout.requestLayout()
        }
    }
}
