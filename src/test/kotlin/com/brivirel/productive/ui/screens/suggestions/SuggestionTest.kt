package com.brivirel.productive.ui.screens.suggestions

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.SuggestionViewModel
import app.proposal.ProposalsController
import arrow.core.Either
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.util.proposal.proposals.session.VacationModeSuggestion
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.util.proposal.proposals.other.ChallengeInviteSuggestion
import com.brivirel.productive.util.proposal.proposals.session.BrokenStreakSuggestion
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A challenge-invite suggestion shows its texts, and its positive button answers "invite"; a broken streak's negative opens the statistics; the vacation-mode suggestion's positive opens the settings. */
@RunWith(RobolectricTestRunner::class)
class SuggestionTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun inviteSuggestionAnswersItsButton() {
        val suggestion = ChallengeInviteSuggestion("7", "Invite friends", "Together it is easier", "Invite", "Alone")

        val fragment = show(SuggestionFragment(), SuggestionFragmentArgs(suggestion).toBundle())
        val dialog = fragment.requireDialog()
        assertEquals("Invite friends", dialog.findViewById<android.widget.TextView>(R.id.footerText)!!.text.toString())
        // The two buttons stand one under the other, under the texts (the layout places them).
        assertTrue(dialog.findViewById<android.view.View>(R.id.primaryButton)!!.top >= dialog.findViewById<android.view.View>(R.id.footerText)!!.bottom)
        assertTrue(dialog.findViewById<android.view.View>(R.id.secondaryButton)!!.top >= dialog.findViewById<android.view.View>(R.id.primaryButton)!!.bottom)
        dialog.findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        waitUntil { fragment.viewModel.events.value != null }

        assertEquals(SuggestionViewModel.ChallengeInviteResult("7", true), fragment.viewModel.events.value)

        // In MainActivity, a broken-streak suggestion's negative answer opens the statistics (NegativeSuggestionAction).
        val (activity, nav) = startMain()
        nav.navigate(R.id.acFullScreenSuggestions, SuggestionFragmentArgs(BrokenStreakSuggestion("Streak broken", "Look back", "Go on", "Statistics")).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        shownDialog(activity).requireDialog().findViewById<android.view.View>(R.id.primaryButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.category_stats, nav.currentDestination?.id)

        // The graph's vacation-mode proposal (KOIN_PROPOSALS) offers its suggestion from the ninth session on;
        // its positive answer opens the settings, where the vacation-mode switch is (PositiveSuggestionAction).
        val vacation = GlobalContext.get().get<ProposalsController>().sessionProposals.first { it.id == "Vacation Mode" }
        assertEquals(Either.Left("session < 9"), runBlocking { vacation.evaluate(8) })
        val offered = (runBlocking { vacation.evaluate(9) } as Either.Right<*>).value as VacationModeSuggestion
        nav.navigate(R.id.acFullScreenSuggestions, SuggestionFragmentArgs(offered).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        shownDialog(activity).requireDialog().findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        waitUntil { nav.currentDestination?.id == R.id.settings }
        assertEquals(R.id.settings, nav.currentDestination?.id)
    }
}
