package com.brivirel.productive.ui.screens.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.children
import me.toptas.fancyshowcase.FancyShowCaseView
import com.billy.android.swipe.SwipeConsumer
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.R
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate

/**
 * In MainActivity and DefaultApp's graph: on the first Today after onboarding (the building
 * screen's way there), the swipe tutorial's step 1 highlights the first habit row, which sits under
 * its time-of-day header; swiping it open brings step 2, its "done" button step 3, swiping it the
 * other way step 5 (nothing calls step 4). The first skip opens the "tap to continue" overlay.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSwipeTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstTodayWalksTheSwipeTutorial() {
        val (activity, nav) = startApp()
        // The first habit as onboarding saves it: a count goal.
        seedHabit(1, "Water", goal = 5)
        nav.navigate(R.id.onboardingBuildingFragment)
        playBuilding(activity)
        closeOffer(activity)
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment && todaysPage(activity)?.onboardingSwipeViewModel?.screen?.value != null }
        val page = todaysPage(activity)!!
        val step = page.onboardingSwipeViewModel.screen
        assertEquals(OnboardingStep.STEP_1, step.value)
        // Its coach mark shows over the activity.
        val coachMark = { (activity.window.decorView as android.view.ViewGroup).children.any { it is FancyShowCaseView } }
        frames(activity) { coachMark() }
        assertTrue(coachMark())
        // It takes the touches off the focused row: a tap on the add button does not open the editor.
        val add = activity.findViewById<android.view.View>(R.id.floatingActionButton)!!
        val at = IntArray(2).also { add.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + add.width / 2f, at[1] + add.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        // Once its focus has moved onto the row (RecordsFragment's morph, 500 + 700 ms), it covers the screen but that row, which shows through.
        val movedAt = SystemClock.uptimeMillis() + 1300
        frames(activity) { SystemClock.uptimeMillis() >= movedAt }
        val decor = activity.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val front = row(page).frontView
        val rowAt = IntArray(2).also { front.getLocationInWindow(it) }
        val overlay = activity.getColor(R.color.brand_black)
        assertNotEquals(overlay, screen.getPixel(rowAt[0] + front.width / 2, rowAt[1] + front.height / 2))
        assertEquals(overlay, screen.getPixel(at[0] + add.width / 2, at[1] + add.height / 2))
        swipe(row(page), SwipeConsumer.DIRECTION_LEFT)
        frames(activity) { step.value == OnboardingStep.STEP_2 }
        assertEquals(OnboardingStep.STEP_2, step.value)
        // Once its focus has moved on (700 ms), a finger's tap on the Done the swipe shows goes through it: step 3.
        val doneAt = SystemClock.uptimeMillis() + 800
        frames(activity) { SystemClock.uptimeMillis() >= doneAt }
        com.brivirel.productive.today.touch(row(page).rearLeftBinding.imageView)
        frames(activity) { step.value == OnboardingStep.STEP_3 }
        assertEquals(OnboardingStep.STEP_3, step.value)
        // The day is done: its congratulation pop-ups show, the day's, then at once the streak's; a tap closes each.
        for (popup in listOf(R.id.popupCongrats1Fragment, R.id.popupCongrats2Fragment)) {
            frames(activity) { nav.currentDestination?.id == popup }
            val now = SystemClock.uptimeMillis()
            shownDialog(activity).requireView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment }
        // Swiping the done row back (undo) ends the tutorial.
        swipe(row(page), SwipeConsumer.DIRECTION_RIGHT)
        frames(activity) { step.value == OnboardingStep.STEP_5 }
        assertEquals(OnboardingStep.STEP_5, step.value)
        assertTrue(page.onboardingSwipeViewModel.navigator.isOnboardingStartCompleted)
        frames(activity) { (page.itemsAdapter!!.currentItems.first { it is RecordItem } as RecordItem).status != Status.DONE }
        swipe(row(page), SwipeConsumer.DIRECTION_RIGHT)
        frames(activity) { nav.currentDestination?.id == R.id.onboardingSkipFragment }
        assertEquals(R.id.onboardingSkipFragment, nav.currentDestination?.id)
        assertEquals("Tap to continue", shownDialog(activity).requireView().findViewById<android.widget.TextView>(R.id.id_7f0a015b)!!.text.toString())
        // A tap closes it at once (it would close itself after six seconds), and the skip is recorded.
        com.brivirel.productive.today.touch(shownDialog(activity).requireView())
        assertNotEquals(R.id.onboardingSkipFragment, nav.currentDestination?.id)
        assertTrue(page.onboardingSwipeViewModel.navigator.preferences.getBoolean("onboarding_skip_completed", false))
        // Onboarding done, a second start goes from the splash to Today (what's new may follow), not to the welcome.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav2 = (second.supportFragmentManager.findFragmentById(R.id.navHostFragment) as androidx.navigation.fragment.NavHostFragment).navController
        frames(second) { nav2.currentDestination?.id in setOf(R.id.daysFragment, R.id.whatsNewFragment, R.id.habits_reminders) }
        assertEquals(R.id.daysFragment, nav2.getBackStackEntry(R.id.daysFragment).destination.id)
    }

    /** What the row's wrapper does with a drag past the slop, released past a third of the row. */
    private fun swipe(row: RecordItem.RecordViewHolder, direction: Int) = row.swipeConsumer.run {
        assertTrue(canSwipe(0f, 0f, if (direction == SwipeConsumer.DIRECTION_LEFT) 100f else -100f, 0f, 0))
        startSwipe()
        open(true, swipeDirection)
    }

    private fun row(page: RecordsPageFragment) = page.recyclerView
        .findViewHolderForAdapterPosition(page.itemsAdapter!!.currentItems.indexOfFirst { it is RecordItem }) as RecordItem.RecordViewHolder

    private fun todaysPage(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
        .filterIsInstance<RecordsPageFragment>().firstOrNull { it.view != null && it.requireArguments().getSerializable("date") == LocalDate.now() }
}
