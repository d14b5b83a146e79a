/*
 * Starts the challenges tutorial's first step: it sets the current step, measures the display, and
 * publishes the lower-right quarter of the inset content area paired with the view model's current
 * content rect.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import androidx.core.graphics.Insets as ContentInsets
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep

class TutorialStep1Coroutine(
    private val viewModel: ChallengesTutorialViewModel,
    private val context: Context,
    private val insets: ContentInsets
) {
    suspend operator fun invoke() {
        viewModel.currentStep.value = OnboardingStep.STEP_1
            context.getSystemService(Context.WINDOW_SERVICE)
                .let { it as WindowManager }
                .let {
                    val rect = Rect()
                    it.defaultDisplay.getRectSize(rect)
                    rect
                }.let {
                    // For a 1080×2400 display with insets top 100 and bottom 200, height is 2100
                    // and the rect is (540, 1150, 1080, 2200).
                    val height = it.height() - insets.top - insets.bottom
                    Rect(
                        it.width() / 2,
                        insets.top + height / 2,
                        it.width(),
                        insets.top + height
                    )
                }.also {
                    // Read at this moment, so a later change to contentRect is not reflected.
                    val mainTabRect = viewModel.contentRect.value
                    viewModel.step1Rects.value = it to mainTabRect
                }
    }
}

/** The challenges tutorial's first step, as MainActivity starts it (`ActionDispatchFunction` 1). */
suspend fun ChallengesTutorialViewModel.showFirstStep(context: Context, insets: ContentInsets) =
    TutorialStep1Coroutine(this, context, insets)()
