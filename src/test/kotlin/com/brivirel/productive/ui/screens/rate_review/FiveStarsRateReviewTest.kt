package com.brivirel.productive.ui.screens.rate_review

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.create.show
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRrFiveSmilesBinding
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.util.proposal.proposals.actioned.SecondDoneRateReview
import com.brivirel.productive.util.proposal.proposals.actioned.Streak4RateReview
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import android.view.MotionEvent
import app.habit.schedule.HabitStatsUpdater
import arrow.core.Some
import com.billy.android.swipe.SwipeConsumer
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.database
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.today.todaysPage
import com.brivirel.productive.ui.screens.records.RecordItem
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowMediaPlayer
import org.threeten.bp.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The five-stars prompt; five stars and "Rate" open the app's store page and close the prompt (the top-image prompt's "Rate" too). */
@RunWith(RobolectricTestRunner::class)
class FiveStarsRateReviewTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    /** Rates with the star [starId] and presses the positive button; gives the dialog and what it started. */
    private fun rate(starId: Int): Pair<AlertDialog, Intent> {
        val fragment = show(FiveStarsRateReviewFragment(), FiveStarsRateReviewFragmentArgs(FirstHabitRateReview()).toBundle())
        val dialog = fragment.requireDialog() as AlertDialog
        val activity = fragment.requireActivity()
        dialog.findViewById<android.view.View>(starId)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val (dialog, intent) = rate(com.brivirel.productive.R.id.id_7f0a0304)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=" + application.packageName, intent.dataString)
        assertEquals(false, dialog.isShowing)

        // The top-image prompt, opened in MainActivity by ProposalCollector's action: "Rate" opens the store page too.
        val (main, nav) = startMain()
        nav.navigate(R.id.acFullScreenTopImageRateReview, TopImageRateReviewFragmentArgs(SecondDoneRateReview()).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = shownDialog(main).requireView() as MotionLayout
        prompt.findViewById<android.view.View>(R.id.id_7f0a02ff)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=" + application.packageName, shadowOf(main).nextStartedActivity.dataString)
        // Then it closes: the exit transition, then the dialog goes (the test draws the frames Robolectric does not).
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { prompt.draw(frame); nav.currentDestination?.id != R.id.topImageRateReviewFragment }
        assertNotEquals(R.id.topImageRateReviewFragment, nav.currentDestination?.id)

        // The five-smiles prompt's close button closes it the same way.
        nav.navigate(R.id.acFullScreenFiveSmilesRateReview, FiveSmilesRateReviewFragmentArgs(Streak4RateReview()).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        val smiles = FragmentRrFiveSmilesBinding.bind(shownDialog(main).requireView())
        smiles.imageView2.performClick()
        waitUntil { smiles.motionLayout.draw(frame); nav.currentDestination?.id != R.id.fiveSmilesRateReviewFragment }
        assertNotEquals(R.id.fiveSmilesRateReviewFragment, nav.currentDestination?.id)
    }

    /** Fewer than four stars write a feedback mail with the device details from the graph. */
    @Test
    fun onePoorStarSendsFeedback() {
        val (_, intent) = rate(com.brivirel.productive.R.id.primaryButton)
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android"))
    }

    /**
     * The graph's four-day streak proposal (KOIN_PROPOSALS, habit-actioned): on Today, a check-in that leaves the streak at
     * three offers nothing; the one that makes the fourth perfect day opens the five-smiles prompt once the day's pop-up closes.
     */
    @Test
    fun aFourDayStreakOpensTheFiveSmilesPrompt() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val (activity, nav) = startMain()
        seedHabit(7, "Read", daysAgo = 3)
        seedHabit(8, "Walk")
        offMain {
            val updater = GlobalContext.get().get<HabitStatsUpdater>()
            database().habitRecordDao2().getRecords(ValidId(7)).filter { it.dateTime.toLocalDate() < LocalDate.now() }
                .forEach { updater.updateRecordStatus(it.id, Some(Status.DONE), 0) }
        }
        nav.navigate(R.id.daysFragment)
        fun page() = todaysPage(activity)
        fun checkIn(name: String) = page()!!.itemsAdapter!!.moveCallback.invoke(
            page()!!.itemsAdapter!!.currentItems.filterIsInstance<RecordItem>().first { it.habitName == name }, SwipeConsumer.DIRECTION_LEFT, 1)
        waitUntil { page()?.itemsAdapter?.currentItems?.count { it is RecordItem } == 2 }

        // Today is not done yet: the streak stays at three days, nothing is offered.
        checkIn("Walk")
        repeat(5) { idle() }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)

        // The fourth perfect day: its pop-up, then the five-smiles prompt.
        checkIn("Read")
        waitUntil { nav.currentDestination?.id == R.id.popupCongrats1Fragment }
        idle()
        shownDialog(activity).requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        waitUntil { nav.currentDestination?.id == R.id.fiveSmilesRateReviewFragment }
        assertEquals("Rate_streak", FiveSmilesRateReviewFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).rateReview.name)
    }
}
