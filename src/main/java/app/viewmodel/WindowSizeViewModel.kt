package app.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import androidx.lifecycle.O_2
import app.analytics2.AnalyticsTracker
import app.config.strings.PreferencesRepository
import app.prefs3.BaseViewModel
import app.prefs3.MutableStateLiveData
import app.schedule.ui.HabitsArgs
import com.brivirel.productive.ui.screens.onboarding.OnboardingScreen

class WindowSizeViewModel(
    application: Application,
    val tracker: PreferencesRepository,
    val navigator: HabitsArgs,
    val preferences: AnalyticsTracker
) : BaseViewModel(application) {

    val windowInsets = MutableStateLiveData<Pair<Rect, Rect>>(false)
    val screenInsets = MutableStateLiveData<Pair<Rect, Rect>>(false)
    val closeEvent = MutableStateLiveData<Any>(false)
    val sizeInsets = MutableStateLiveData<Pair<Rect, Rect>>(false)
    val dismissEvent = MutableStateLiveData<Any>(false)
    val screen = O_2<OnboardingScreen>()

    var displayBounds = Rect()
    var lastBounds = Rect()

    companion object {
        @JvmStatic
        fun computeScreenRect(viewModel: WindowSizeViewModel, context: Context): Rect {
            // Throws ClassCastException if the context does not return a WindowManager.
            val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Get current display bounds

            var outRect = Rect();
            // outRect ends up with the full display size, origin at zero.
            windowManager.defaultDisplay.getRectSize(outRect)

            val bounds = Rect()

            // The result is the bottom-right quarter of the display. For example, 1080x1920 gives
            // left 540, top 960, right 1080, bottom 1920. Odd sizes round the midpoint down.
            bounds.left = outRect.width() / 2
            bounds.top = outRect.height() / 2
            bounds.right =  outRect.width();
            bounds.bottom = outRect.height();

            return bounds
        }
    }
}
