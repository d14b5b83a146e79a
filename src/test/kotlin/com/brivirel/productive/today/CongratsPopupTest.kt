package com.brivirel.productive.today

import android.view.MotionEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** J14: the streak pop-up shows the streak and closes on a touch, telling the pop-up controller. From MainActivity on the app's graph. */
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
}
