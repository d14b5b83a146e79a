/*
 * Holds the tracker and executor used to observe folds, together with the running layout job and
 * the pane callback.
 */
package slidingpane.fold

import androidx.slidingpanelayout.widget.SlidingPaneLayout
import app.legal.LegalNetworkModule
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

internal class FoldingObserverState(
    val tracker: LegalNetworkModule,
    val executor: Executor
) {
    var layoutCallback: Job? = null
    var paneCallback: SlidingPaneLayout.a? = null
}
