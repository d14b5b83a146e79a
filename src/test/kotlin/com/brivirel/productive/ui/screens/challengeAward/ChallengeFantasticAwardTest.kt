package com.brivirel.productive.ui.screens.challengeAward

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.today.count
import com.brivirel.productive.databinding.FragmentChallengeCompletionAwardBinding
import com.brivirel.productive.databinding.ItemChallengeLiveBinding
import com.brivirel.productive.databinding.ItemChallengeRecordBinding
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenge.ChallengeViewHolder
import com.brivirel.productive.ui.screens.challenge.RecordRegularItem
import com.brivirel.productive.ui.screens.challenges.openChallenge
import com.brivirel.productive.today.shown
import com.brivirel.productive.today.touch
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * From MainActivity: checking the last day of a joined one-day challenge opens the completion award, whose
 * button shares the card and goes on to the "fantastic" award; it offers three next challenges under its title, follow
 * and button rows, and a next challenge's row opens that challenge; its Back returns to the finished challenge.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeFantasticAwardTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLastDayLeadsToTheNextChallenge() {
        val (activity, nav) = openChallenge(1, others = 3)
        val records = { shown(activity).findViewById<RecyclerView>(R.id.recyclerView)!! }
        waitUntil { (records().adapter as? ChallengeViewHolder)?.currentItems?.any { it is RecordRegularItem } == true }
        val adapter = records().adapter as ChallengeViewHolder
        val last = adapter.currentItems.filterIsInstance<RecordRegularItem>().single()
        touch(ItemChallengeRecordBinding.bind(records().findViewHolderForAdapterPosition(adapter.getGlobalPositionOf(last))!!.itemView).checkBox)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { nav.currentDestination?.id == R.id.challengeCompletionAwardFragment }
        assertEquals(R.id.challengeCompletionAwardFragment, nav.currentDestination?.id)
        val award = FragmentChallengeCompletionAwardBinding.bind(shown(activity))
        waitUntil { award.titleText.text.isNotEmpty() }
        assertEquals("Challenge completed", award.titleText.text.toString())
        assertEquals(activity.getString(2132018412), award.messageText.text.toString())
        assertEquals(activity.getString(2132018232), award.actionButton.text.toString())
        assertTrue(award.actionButton.top >= award.messageText.bottom)
        // The finished challenge is completed: no longer joined, and its preset counts one completion.
        waitUntil { count("SELECT COUNT(*) FROM challenges") == 0L }
        assertEquals(1L, count("SELECT completedCount FROM challengeStats WHERE presetId = 1"))

        // The button shares the card's image (through the app's FileProvider), then the "fantastic" award follows.
        touch(award.actionButton)
        waitUntil { nav.currentDestination?.id == R.id.challengeFantasticAwardFragment }
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val image = shared.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("content", image.scheme)
        // The image file is named after the finished challenge's preset (as ChallengeShareUriJob names it).
        assertEquals("challenge_1_completed.png", image.lastPathSegment)

        val list = { shown(activity).findViewById<RecyclerView>(R.id.recycler_view)!! }
        // The six items, and the rows read below laid out (the screen holds fewer than six rows).
        val shownRows = { (0 until list().childCount).map { list().getChildAt(it) } }
        waitUntil { (list().adapter?.itemCount ?: 0) >= 6 && listOf(R.id.leftImage, R.id.backgroundImage).all { id -> shownRows().any { it.findViewById<android.view.View>(id) != null } } }
        assertEquals(6, list().adapter?.itemCount)
        // The title row names the finished challenge.
        assertEquals("Fantastic! You finished Challenge",
            (list().adapter as FlexibleAdapter<*>).currentItems.filterIsInstance<ChallengeFantasticItem>().single().title)
        // The rows' layouts place their views: the title row's texts one under the other, a challenge's button under its title.
        val rows = shownRows()
        val titleRow = rows.first { it.findViewById<android.view.View>(R.id.leftImage) != null }
        assertTrue(titleRow.findViewById<android.view.View>(R.id.titleText)!!.top >= titleRow.findViewById<android.view.View>(R.id.chipSpecial)!!.bottom)
        val challengeRow = ItemChallengeLiveBinding.bind(rows.first { it.findViewById<android.view.View>(R.id.backgroundImage) != null })
        assertTrue(challengeRow.actionButton.top >= challengeRow.titleText.bottom)
        // Its button shows only a count of earlier completions of a challenge not joined: none here.
        assertEquals(android.view.View.INVISIBLE, challengeRow.actionButton.visibility)

        // A next challenge's row opens that challenge.
        touch(challengeRow.titleText)
        waitUntil { nav.currentDestination?.id == R.id.challengeDayFragment }
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
        assertNotEquals(1L, nav.currentBackStackEntry!!.arguments!!.getParcelable("payload", ChallengePayload::class.java)!!.presetId._v)

        // Back on the award, Back pops to the finished challenge (challengeDayFragment).
        nav.popBackStack()
        waitUntil { nav.currentDestination?.id == R.id.challengeFantasticAwardFragment && list().childCount > 0 }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { nav.currentDestination?.id == R.id.challengeDayFragment }
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
        assertEquals(1L, nav.currentBackStackEntry!!.arguments!!.getParcelable("payload", ChallengePayload::class.java)!!.presetId._v)
    }
}
