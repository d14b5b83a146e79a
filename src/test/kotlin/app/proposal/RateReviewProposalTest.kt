package app.proposal

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di3.ApplicationProvider as ActiveSubsPreferences
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import app.viewmodel.ProposalsViewModel
import arrow.core.Either
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.rate_review.FiveStarsRateReviewFragmentArgs
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateReviewProposalTest {

    private val shown = mutableSetOf<String>()
    private val limits = object : ProposalLimitTracker {
        override fun recordProposal(key: String, limit: ProposalLimit, canRecord: Boolean) {
            if (canRecord) shown += key
        }
        // True once the proposal was recorded as shown: its limit is reached.
        override fun canPropose(key: String, limit: ProposalLimit) = key in shown
        override fun reset() = shown.clear()
    }

    /** The first-habit rating condition: it holds once the user has two habits. */
    private var habitCount = 1
    private val firstHabitRateReview = object : RankedProposal<FirstHabitRateReview, Any>(
        "Rate_Simple", 5, listOf(ProposalCategory.HABIT_ADDED)
    ) {
        override suspend fun evaluate(info: Any): Any? =
            if (habitCount == 2) Either.Right(FirstHabitRateReview()) else Either.Left("count != 2")
    }

    @Test
    fun theRatingPromptShowsOnceItsConditionHoldsAndOnlyOnce() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val preferences = application.getSharedPreferences("proposals-test", 0)
        val controller = ProposalsController(
            sortedSetOf<RankedProposal<*, *>>(RankedProposal.comparator, firstHabitRateReview),
            ProposalLimitChecker(mapOf(ProposalLimit.RateReview::class.java to limits)),
            limits,
            OnboardingStore(application, SessionTracker()),
            ResourceProvider(application),
            ProposalLimitsMigrator(preferences, limits, limits, limits),
            FieldSignature(),
            ActiveSubsPreferences(application),
        )
        val viewModel = ProposalsViewModel(application, controller) { true }
        val navigations = mutableListOf<Pair<Int, Bundle?>>()
        viewModel.navigation.observeForever { navigations += it }
        viewModel.register()

        // One habit: the condition does not hold, nothing is picked or shown.
        runBlocking { controller.onHabitCreated() }
        idle()
        assertNull(controller.selected.value)
        assertEquals(emptyList<Pair<Int, Bundle?>>(), navigations)

        // The second habit: the five-stars dialog opens with the proposal as its argument, and the
        // proposal takes the RATE_REVIEW lock.
        habitCount = 2
        runBlocking { controller.onHabitCreated() }
        idle()
        assertEquals(1, navigations.size)
        assertEquals(R.id.acFullScreenFiveStarRateReview, navigations[0].first)
        assertEquals(
            "Rate_Simple",
            FiveStarsRateReviewFragmentArgs.fromBundle(navigations[0].second!!).rateReview.name
        )
        assertEquals(setOf("RATE_REVIEW"), controller.lock.locks)

        // The dialog is done: it was shown, so its limit keeps it from showing again.
        controller.markProposalAsShown(FirstHabitRateReview())
        controller.unlock("RATE_REVIEW")
        idle()
        runBlocking { controller.onHabitCreated() }
        idle()
        assertEquals(1, navigations.size)
        viewModel.unregister()
    }

    /** Lets the controller's and the view model's threads finish, then delivers posted values. */
    private fun idle() {
        repeat(20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
