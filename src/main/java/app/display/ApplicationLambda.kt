package app.display

import android.app.Application
import android.graphics.Rect

/**
 * The lazy rect of the challenges tutorial that needs only the application (declared nowhere; written from
 * `ChallengesTutorialViewModel`, whose `anchorRect` it computes): [kind] 5 is the anchor, the toolbar's drawer
 * button (an action-bar-high square at the top left, below the status bar), in window pixels.
 */
class ApplicationLambda(private val application: Application, private val kind: Int) : () -> Rect {
    override fun invoke(): Rect = when (kind) {
        5 -> {
            val resources = application.resources
            val size = (56 * resources.displayMetrics.density).toInt()
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val top = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
            Rect(0, top, size, top + size)
        }
        else -> throw IllegalArgumentException("ApplicationLambda: no rect of kind $kind")
    }
}
