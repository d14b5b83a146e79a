package app.tutorial

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import app.viewmodel.ChallengesTutorialViewModel

/**
 * The lazy rects of the challenges tutorial (declared nowhere; written from `ChallengesTutorialViewModel`):
 * [kind] 2 is its `fabRect`, the floating action button's place (56dp, 16dp from the bottom right of the
 * display), in window pixels.
 */
class ApplicationRectLambda(private val application: Application, private val kind: Int) : () -> Rect {
    override fun invoke(): Rect = when (kind) {
        2 -> {
            val display = Rect()
            (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRectSize(display)
            val density = application.resources.displayMetrics.density
            val margin = (16 * density).toInt()
            val size = (56 * density).toInt()
            Rect(display.right - margin - size, display.bottom - margin - size, display.right - margin, display.bottom - margin)
        }
        else -> throw IllegalArgumentException("ApplicationRectLambda: no rect of kind $kind")
    }
}

/**
 * [kind] 3 is the view model's `navRect`: the focus around its `fabRect` as the coach mark takes it (centre x,
 * centre y, width, height), as `LazyAction` 4 makes `contentRect` from the anchor.
 */
class InstanceRectLambda(private val viewModel: ChallengesTutorialViewModel, private val kind: Int) : () -> Rect {
    override fun invoke(): Rect = when (kind) {
        3 -> viewModel.getFabRect().let { Rect(it.centerX(), it.centerY(), it.width(), it.height()) }
        else -> throw IllegalArgumentException("InstanceRectLambda: no rect of kind $kind")
    }
}
