package com.brivirel.productive.today

import android.view.MotionEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.billy.android.swipe.SwipeConsumer
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.records.RecordItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.threeten.bp.LocalDate

/** A perfect day opens the day-finished pop-up; the streak pop-up shows the streak and closes on a touch, telling the pop-up controller. From MainActivity on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class CongratsPopupTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun streakPopupShowsTheStreakAndClosesOnATouch() {
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        nav.navigate(R.id.action_days_to_popup_congrats2, bundleOf("date" to LocalDate.now(), "streak" to 5, "animate" to false))
        idle()
        val popup = shownDialog(activity)
        val view = popup.requireView()
        assertEquals(activity.resources.getQuantityString(R.plurals.streak_days, 5, 5), view.findViewById<TextView>(R.id.tvSubtitle)!!.text.toString())

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        idle()
        assertEquals(false, popup.isAdded)
    }

    /** Checking in the day's last open habit (a perfect day) opens the day-finished pop-up. */
    @Test
    fun aPerfectDayOpensTheFirstPopup() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val (activity, nav) = startMain()
        seedHabit(7, "Read")
        nav.navigate(R.id.daysFragment)
        fun page() = todaysPage(activity)
        waitUntil { page()?.itemsAdapter?.currentItems?.any { it is RecordItem } == true }
        val row = page()!!.itemsAdapter!!.currentItems.filterIsInstance<RecordItem>().single()
        page()!!.itemsAdapter!!.moveCallback.invoke(row, SwipeConsumer.DIRECTION_LEFT, 1)
        waitUntil { nav.currentDestination?.id == R.id.popupCongrats1Fragment }
        assertEquals(R.id.popupCongrats1Fragment, nav.currentDestination?.id)
        // The day's pop-up is stored as shown, so that the day brings it once.
        assertEquals(1L, count("SELECT COUNT(*) FROM day_popups WHERE congratsShown = 1"))
        // Its title stands in the title, its message under it.
        idle()
        val popup = shownDialog(activity).requireView()
        val titles = listOf(R.string.congrats_perfect_day_title_1, R.string.congrats_perfect_day_title_2).map(activity::getString)
        val messages = listOf(R.string.congrats_perfect_day_message_1, R.string.congrats_perfect_day_message_2).map(activity::getString)
        assertTrue(popup.findViewById<TextView>(R.id.tvTitle)!!.text.toString() in titles)
        assertTrue(popup.findViewById<TextView>(R.id.tvSubtitle)!!.text.toString() in messages)
    }
}
