package com.brivirel.productive.ui.screens.challengeInvite

import androidx.work.WorkManager
import com.brivirel.productive.reminders.challenges.ChallengesRemindersSchedulerWorker
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import app.schedule.ui.ReminderSoundPlayer
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.ui.screens.challenges.ChallengeActiveItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import com.brivirel.productive.R
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.ui.screens.challenges.openChallenge
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.count
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.databinding.FragmentChallengeBinding
import com.brivirel.productive.databinding.FragmentChallengeInviteBinding
import com.brivirel.productive.databinding.FragmentChallengePromiseBinding
import com.brivirel.productive.databinding.FragmentSuggestionBinding
import com.brivirel.productive.databinding.LayoutChallengeInviteViewBinding
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragment
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The invite and the promise, reached from a challenge's detail that is not joined yet, in MainActivity; graph view models and database. */
@RunWith(RobolectricTestRunner::class)
class ChallengeInviteTest {
    private val db = GlobalContext.get().get<DefaultDatabase>()
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private val shown = { shownFragment(activity).requireView() }

    @After
    fun tearDown() = stopKoin()

    /** The detail of preset 1 (a 7-day challenge, not joined; premium if asked), opened from the drawer's challenge list; its start button pressed. */
    private fun start(premium: Boolean = false) {
        openChallenge(7, joined = false, premium = premium).let { (a, n) -> activity = a; nav = n }
        while (shadowOf(activity).nextStartedActivity != null) Unit // what the start opened
        val detail = FragmentChallengeBinding.bind(shown())
        waitUntil { detail.startButton.hasOnClickListeners() }
        detail.startButton.performClick()
    }

    /** Not locked, the start offers to invite friends first (ChallengeStartOrSubscribe); the positive answer opens the invite. */
    private fun openInvite(): FragmentChallengeInviteBinding {
        start()
        waitUntil { nav.currentDestination?.id == R.id.suggestionFragment }
        val suggestion = FragmentSuggestionBinding.bind(shownFragment(activity).parentFragmentManager.fragments.filterIsInstance<SuggestionFragment>().single().requireView())
        suggestion.secondaryButton.performClick()
        // The suggestion's exit runs before its answer goes on; Robolectric draws no frames, so the test draws them.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { suggestion.motionLayout.draw(frame); nav.currentDestination?.id == R.id.challengeInviteFragment }
        val invite = FragmentChallengeInviteBinding.bind(shown())
        waitUntil { invite.inviteView.challenge != null && invite.inviteView.isLaidOut }
        return invite
    }

    @Test
    fun aPremiumChallengeOpensThePaywallForTheUnpaid() {
        start(premium = true)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The paywall opens; the suggestion to invite friends does not.
        assertNotNull(shadowOf(activity).peekNextStartedActivity())
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
    }

    @Test
    fun inviteSharesTheCardAsAnImage() {
        val invite = openInvite()
        // The card shows the challenge's background across it (the image the card is shared as).
        val card = LayoutChallengeInviteViewBinding.bind(invite.inviteView)
        assertNotNull(card.backgroundImageView.drawable)
        assertEquals(invite.inviteView.width, card.backgroundImageView.width)

        invite.button.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", share.type)
        assertEquals("content", share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }

    @Test
    fun signingThePromiseJoinsTheChallenge() {
        val invite = openInvite()
        // "Done" runs the card's motion steps, then the promise opens; Robolectric draws no frames, so the test draws them.
        shadowOf(activity).clickMenuItem(R.id.doneOption)
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { invite.motionLayout.draw(frame); shownFragment(activity) is ChallengePromiseFragment }
        assertEquals(R.id.challengePromiseFragment, nav.currentDestination?.id)
        val promise = FragmentChallengePromiseBinding.bind(shown())
        waitUntil { promise.promiseText.text.isNotEmpty() }
        // The sound the promise's player plays is there (on a device MediaPlayer.create throws without it).
        val player = GlobalContext.get().get<ReminderSoundPlayer>(named("KOIN_MEDIA_PLAYER_STARTED_LIFECYCLE_OBSERVER")) { parametersOf(activity) }
        activity.resources.openRawResource(ReminderSoundPlayer::class.java.getDeclaredField("soundResId").apply { isAccessible = true }.getInt(player)).close()

        // The button lies under the promise's text (the layout places them).
        assertTrue(promise.button.top >= promise.promiseText.bottom)
        val scheduled = { WorkManager.getInstance(activity).getWorkInfosByTag(ChallengesRemindersSchedulerWorker::class.java.name).get().size }
        val before = scheduled()
        promise.button.performClick()
        waitUntil { offMain { db.challengeDao().getAllChallenges() }.isNotEmpty() }
        assertEquals(1, offMain { db.challengeDao().getAllChallenges() }.size)
        // Joining made the challenge's daily records: one a day of its seven days (one task).
        assertEquals(7L, count("SELECT COUNT(*) FROM challengeRecords"))
        // Of the presets' views (the bundled ones too), the joined preset's alone is active.
        assertEquals(listOf(1L), offMain { db.challengeDao().getAllChallengeViews() }.filter { it.isActive }.map { it.presetId.v })
        // The join schedules the challenges' reminders once more (as the editor's save schedules the habits').
        waitUntil { scheduled() > before }
        assertEquals(before + 1, scheduled())
        // The promise's last step pops back to the list, where the joined challenge stands among the active ones.
        waitUntil { promise.rootLayout.draw(frame); nav.currentDestination?.id == R.id.challengesFragment }
        val active = { shown().findViewById<RecyclerView>(R.id.challenges_list)!!.adapter as FlexibleAdapter<*> }
        waitUntil { active().itemCount > 0 }
        assertEquals(listOf("1"), active().currentItems.map { (it as ChallengeActiveItem).id })
    }
}
