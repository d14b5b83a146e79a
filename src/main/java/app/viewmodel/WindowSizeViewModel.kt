/*
 * Drives a five-step onboarding swipe tutorial on the main dispatcher. Each startSwipeStep call
 * records its step in screen and fires one single-event LiveData, some carrying a pair of rects
 * for the highlight. Every step does nothing once navigator reports that onboarding start is
 * completed. Step 1 stores displayBounds, which steps 2 and 4 reuse, so step 1 has to run before
 * them. Step 5 writes the completion preferences and ends the tutorial.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.config.strings.PreferenceStore
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.analytics2.CompositeHabitWriter as AnalyticsTracker
import app.schedule.ui.OnboardingStore
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

class WindowSizeViewModel(
    application: Application,
    val tracker: PreferenceStore,
    val navigator: OnboardingStore,
    val preferences: AnalyticsTracker
) : BaseCoroutineViewModel(application) {

    /**
     * Each event belongs to one step: windowInsets to step 1, screenInsets to 2, closeEvent to 3,
     * sizeInsets to 4 and dismissEvent to 5.
     */
    val windowInsets = SingleEventLiveData<Pair<Rect, Rect>>(false)
    val screenInsets = SingleEventLiveData<Pair<Rect, Rect>>(false)
    val closeEvent = SingleEventLiveData<Any>(false)
    val sizeInsets = SingleEventLiveData<Pair<Rect, Rect>>(false)
    val dismissEvent = SingleEventLiveData<Any>(false)
    val screen = MutableLiveData<OnboardingStep>()

    /**
     * Step 1 writes this and steps 2 and 4 read it; until step 1 runs it is an empty Rect.
     */
    var displayBounds = Rect()
    var lastBounds = Rect()

    /**
     * 16dp in pixels and the status bar height; the highlight rects are taken in window
     * coordinates, the coach marks draw below the status bar.
     */
    private fun paddingPx() = 16 * (getApplication<Application>().resources.displayMetrics.densityDpi.toFloat() / 160.0f)

    /**
     * The result is negated, so adding it moves a rect up by the bar height; if the dimen is not
     * found, the offset is 0.
     */
    private fun statusBarOffset(): Int {
        val resources = getApplication<Application>().resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return -(if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0)
    }

    // First swipe step, while the tutorial has not gone past it and is not over (the first row
    // reports its bounds on every bind): stores the highlight around the first row and publishes
    // it with the screen rect.
    fun startSwipeStep1(rect: Rect, context: Context) = launch(Dispatchers.Main) {
        val currentStep = screen.value
        // Step 1 keeps refreshing the highlight on every call until step 2 has started.
        if ((currentStep == null || currentStep < OnboardingStep.STEP_2) && !navigator.isOnboardingStartCompleted) {
            val padding = paddingPx()
            // The Rect holds the centre x and y in left and top and the size in right and bottom.
            // For example, take rect (0,100,400,200) with a bar of 24 and a padding of 32: left
            // 200, top 100−24−16+50=110, right 400 and bottom 132. The width is not padded here.
            displayBounds = Rect(rect.left + rect.width() / 2, rect.top + statusBarOffset() - padding.toInt() / 2 + rect.height() / 2,
                rect.width(), (rect.height() + padding).toInt())
            screen.value = OnboardingStep.STEP_1
            windowInsets.setValue(computeScreenRect(this@WindowSizeViewModel, context) to displayBounds)
        }
    }

    // Second step, while the tutorial is not over: the highlight moves to the second row.
    fun startSwipeStep2(rect: Rect) = launch(Dispatchers.Main) {
        if (!navigator.isOnboardingStartCompleted) {
            val padding = paddingPx()
            // Unlike step 1, the width is padded too and top is not shifted by half the padding.
            lastBounds = Rect(rect.left + rect.width() / 2, rect.top + statusBarOffset() + rect.height() / 2,
                (rect.width() + padding).toInt(), (rect.height() + padding).toInt())
            screen.value = OnboardingStep.STEP_2
            screenInsets.setValue(displayBounds to lastBounds)
        }
    }

    /**
     * Step 3 carries no rects; it only records the step and fires closeEvent.
     */
    fun startSwipeStep3() = launch(Dispatchers.Main) {
        if (!navigator.isOnboardingStartCompleted) {
            screen.value = OnboardingStep.STEP_3
            closeEvent.setValue(Unit)
        }
    }

    fun startSwipeStep4(context: Context) = launch(Dispatchers.Main) {
        val currentStep = screen.value
        // Step 4 can repeat until it is reached and publishes the screen rect with step 1's
        // highlight.
        if ((currentStep == null || currentStep < OnboardingStep.STEP_4) && !navigator.isOnboardingStartCompleted) {
            screen.value = OnboardingStep.STEP_4
            sizeInsets.setValue(computeScreenRect(this@WindowSizeViewModel, context) to displayBounds)
        }
    }

    // Last step: the swipe tutorial counts as done and onboarding start is marked completed.
    fun startSwipeStep5() = launch(Dispatchers.Main) {
        if (!navigator.isOnboardingStartCompleted) {
            // Step 5 writes two flags, records the start time, and only then moves to STEP_5.
            tracker.preferences.edit { putBoolean("subs.postnotification", false) }
            navigator.preferences.edit { putBoolean("onboarding_start_completed", true) }
            navigator.setOnboardingStartTime(LocalDateTime.now())
            screen.value = OnboardingStep.STEP_5
            dismissEvent.setValue(Unit)
        }
    }

    /**
     * Tracks the event on each call made before step 4, so it can fire more than once.
     */
    fun trackStreak() = launch(Dispatchers.Main) {
        val currentStep = screen.value
        if ((currentStep == null || currentStep < OnboardingStep.STEP_4) && !navigator.isOnboardingStartCompleted) {
            preferences.track("OB screen 13 Streak")
        }
    }

    companion object {
        @JvmStatic
        fun computeScreenRect(viewModel: WindowSizeViewModel, context: Context): Rect {
            val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Get current display bounds

            var outRect = Rect();
            windowManager.defaultDisplay.getRectSize(outRect)

            val bounds = Rect()

            bounds.left = outRect.width() / 2
            bounds.top = outRect.height() / 2
            bounds.right =  outRect.width();
            bounds.bottom = outRect.height();

            return bounds
        }
    }
}
