package com.brivirel.productive.ui.screens.challenge

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.today.count
import com.brivirel.productive.databinding.FragmentChallengeDayAwardBinding
import com.brivirel.productive.databinding.ItemChallengeRecordBinding
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.touch
import com.brivirel.productive.ui.screens.challengeAward.ChallengeDayAwardFragment
import com.brivirel.productive.ui.screens.challenges.openChallenge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.database
import com.brivirel.productive.today.offMain

/** From MainActivity: the drawer's list opens a joined challenge, which shows its days and records;
 * checking today's record opens the day award, which skip and a tap close; Back then returns to the list. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun checkingTodayOpensTheDayAward() {
        val (activity, nav) = openChallenge(7, tasks = 2)
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
        val fragment = shownFragment(activity) as ChallengeFragment
        // A started challenge's toolbar menu (InfoTextTest: none before it starts).
        waitUntil { activity.binding.toolbar.menu.size() > 0 }
        assertEquals(listOf(R.id.add, R.id.more), (0 until 2).map { activity.binding.toolbar.menu.getItem(it).itemId })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = { list.adapter as ChallengeViewHolder }
        waitUntil { adapter().itemCount >= 11 }
        // Of the seven days, today and the next two (as ChallengeViewFlatMapLatest reads them), each a header and
        // the records of the challenge's two habits; then, the challenge going on, a hidden row under the first day not
        // shown (as RecordItemsMapper adds it).
        assertEquals(11, adapter().itemCount)
        val hidden = adapter().currentItems.last() as RecordHiddenItem
        assertEquals(java.time.LocalDate.now().plusDays(3).toEpochDay().toString(), hidden.getHeader()!!.id)
        list.scrollToPosition(10)
        waitUntil { list.findViewHolderForAdapterPosition(10) is RecordHiddenItem.RecordHiddenViewHolder }
        list.scrollToPosition(0)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // The expanded title stands at the header's top, clear of the subtitle and week under the picture.
        assertEquals(android.view.Gravity.TOP, fragment.requireView().findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.expandedTitleGravity and android.view.Gravity.VERTICAL_GRAVITY_MASK)

        val today = adapter().currentItems.filterIsInstance<RecordRegularItem>().first { it.enabled }
        // Each record is titled by its habit's template.
        assertEquals(activity.getString(R.string.challenge), today.title)
        // The user taps the row's box; the check goes on after the short animation time.
        val row = ItemChallengeRecordBinding.bind(list.findViewHolderForAdapterPosition(adapter().getGlobalPositionOf(today))!!.itemView)
        // The row's title is the habit's name, its subtitle the habit's description.
        assertEquals(activity.getString(R.string.challenge), row.title.text.toString())
        assertEquals(activity.getString(R.string.challenge_alone_description), row.subtitle.text.toString())
        // The box stands clear of the row's title (the row's layout places them).
        assertTrue(row.checkBox.left >= row.title.right)
        // Today's box is raised by the today marker's size less a pixel (RecordItemsMapper's today marker).
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.today_marker_size) - 1f, row.image.elevation)
        touch(row.checkBox)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // One of today's two tasks done opens no award: a day is done once all its tasks are (as in
        // ChallengeStatusView.isDone, doneCount == totalCount); the second opens it.
        waitUntil { offMain { database().challengeDao().getChallengeRecord(ValidId(today.id.toLong())) }!!.status == Status.DONE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
        val second = adapter().currentItems.filterIsInstance<RecordRegularItem>().first { it.enabled && it.id != today.id }
        ItemChallengeRecordBinding.bind(list.findViewHolderForAdapterPosition(adapter().getGlobalPositionOf(second))!!.itemView).checkBox.performClick() // below the fold
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { nav.currentDestination?.id == R.id.challengeDayAwardFragment }

        assertEquals(R.id.challengeDayAwardFragment, nav.currentDestination?.id)
        // The challenge's first day (index 0 from its start) is day 1.
        val award = FragmentChallengeDayAwardBinding.bind((shownDialog(activity) as ChallengeDayAwardFragment).requireView())
        waitUntil { award.messageText.text.isNotEmpty() }
        assertEquals("Day 1 done", award.messageText.text.toString())
        // The skip button stands under the message, not over it (the layout places them).
        assertTrue(award.actionButton.top >= award.messageText.bottom)
        assertEquals(activity.getString(R.string.skip), award.actionButton.text.toString())

        // Its skip button plays the award to its end, where a tap closes it (its motion scene): back on the challenge.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        touch(award.actionButton)
        waitUntil { award.motionLayout.draw(frame); award.motionLayout.currentState == R.id.end }
        touch(award.motionLayout)
        waitUntil { award.motionLayout.draw(frame); nav.currentDestination?.id == R.id.challengeDayFragment }
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)

        // One Back returns to the list it was opened from (ChallengeFragment's back callback pops to 2131362036, the list).
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { nav.currentDestination?.id != R.id.challengeDayFragment }
        assertEquals(R.id.challengesFragment, nav.currentDestination?.id)
    }

    /** A premium challenge joined while paid, the user unpaid now (the billing stand-in): checking today's box stores
     * nothing, the box is unchecked again and the paywall opens. */
    @Test
    fun anUnpaidCheckOnAPremiumChallengeOpensThePaywall() {
        val (activity, nav) = openChallenge(7, premium = true)
        while (shadowOf(activity).nextStartedActivity != null) Unit // what the start opened
        val list = (shownFragment(activity) as ChallengeFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = { list.adapter as ChallengeViewHolder }
        waitUntil { adapter().itemCount >= 6 }
        val today = adapter().currentItems.filterIsInstance<RecordRegularItem>().first { it.enabled }
        val row = ItemChallengeRecordBinding.bind(list.findViewHolderForAdapterPosition(adapter().getGlobalPositionOf(today))!!.itemView)
        touch(row.checkBox)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        waitUntil { !ItemChallengeRecordBinding.bind(list.findViewHolderForAdapterPosition(adapter().getGlobalPositionOf(today))!!.itemView).checkBox.isChecked }
        assertEquals(Status.TODO, offMain { database().challengeDao().getChallengeRecord(ValidId(today.id.toLong())) }!!.status)
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
    }

    /** Only today's records can be checked (as RecordItemsMapper enables them): on day 3 (day 2 done), day 1's open record
     * is shown disabled, and a tap on its box stores nothing and opens no award. */
    @Test
    fun checkingAPastDayOpensNoAward() {
        val (activity, nav) = openChallenge(7, startedDaysAgo = 2, doneDaysAgo = 1)
        val list = (shownFragment(activity) as ChallengeFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = { list.adapter as ChallengeViewHolder }
        waitUntil { adapter().itemCount >= 10 }
        val first = adapter().currentItems.filterIsInstance<RecordRegularItem>().first()
        // Days 1 to 5: the list ends two days past today.
        assertEquals(listOf(false, false, true, false, false), adapter().currentItems.filterIsInstance<RecordRegularItem>().map { it.enabled })
        // Day 2 done: the line above today (its record and header) is gold, as are those under the past days; the rest
        // blue (RecordItemsMapper's colours).
        val (gold, blue) = activity.getColor(R.color.gold) to activity.getColor(R.color.blue)
        assertEquals(listOf(gold, gold, blue, blue, blue), adapter().currentItems.filterIsInstance<RecordRegularItem>().map { it.bottomDividerColor })
        assertEquals(listOf(blue, blue, gold, blue, blue), adapter().currentItems.filterIsInstance<RecordRegularItem>().map { it.topDividerColor })
        assertEquals(listOf(blue, blue, gold, blue, blue), adapter().currentItems.filterIsInstance<RecordRegularItem>().map { it.getHeader()!!.dividerColor })
        touch(ItemChallengeRecordBinding.bind(list.findViewHolderForAdapterPosition(adapter().getGlobalPositionOf(first))!!.itemView).checkBox)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(Status.TODO, offMain { database().challengeDao().getChallengeRecord(ValidId(first.id.toLong())) }!!.status)
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
    }

    /** A challenge not joined shows its first three days' tasks, built from its template, none to check (as
     * ChallengeViewFlatMapLatest asks the fake source by preset id). */
    @Test
    fun anUnjoinedChallengeShowsItsFirstDays() {
        val (activity, _) = openChallenge(7, joined = false)
        val list = (shownFragment(activity) as ChallengeFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = { list.adapter as ChallengeViewHolder }
        waitUntil { adapter().itemCount >= 6 }
        val records = adapter().currentItems.filterIsInstance<RecordRegularItem>()
        assertEquals((0L..2L).map { java.time.LocalDate.now().plusDays(it).toEpochDay() }, records.map { it.recordTime })
        assertEquals(listOf(activity.getString(R.string.challenge)), records.map { it.title }.distinct())
        assertFalse(records.any { it.enabled })
        // Its days are not labelled "Today" before it runs (RecordItemsMapper labels them only while it runs).
        assertFalse(records.any { it.getHeader()!!.title.contains(activity.getString(R.string.onboarding_label_today)) })
        // Its seven days go on past the three: the hidden row under the fourth (as RecordItemsMapper adds it).
        assertEquals(java.time.LocalDate.now().plusDays(3).toEpochDay().toString(), (adapter().currentItems.last() as RecordHiddenItem).getHeader()!!.id)
    }
}
