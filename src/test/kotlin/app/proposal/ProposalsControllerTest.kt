package app.proposal

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import app.habit.schedule.HabitEditor
import app.habit.schedule.HabitStatsUpdater
import app.viewmodel.ProposalsViewModel
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.rate_review.FiveStarsRateReviewFragmentArgs
import com.brivirel.productive.ui.screens.rate_review.TopImageRateReviewFragmentArgs
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.today.database
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import com.brivirel.productive.util.proposal.proposals.actioned.HigherGoalSuggestion
import com.brivirel.productive.util.proposal.proposals.actioned.Streak4RateReview
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragmentArgs
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragmentArgs
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.todaysPage
import com.billy.android.swipe.SwipeConsumer
import android.view.MotionEvent
import org.robolectric.shadows.ShadowMediaPlayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.LocalDate
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.startMain
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitSubscription
import org.robolectric.Robolectric
import com.brivirel.productive.today.waitUntil
import java.io.File
import testing.dataDirBeforeTheApp

/**
 * The proposals controller from DefaultApp's graph, asked as Today asks it (its proposals view model):
 * the first-habit rating prompt is offered once its rule (two habits) holds, and not again once shown.
 */
@RunWith(RobolectricTestRunner::class)
class ProposalsControllerTest {

    @After
    fun tearDown() = stopKoin()


    private fun idle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }

    /** The graph's proposals view model, registered, with the navigations it asks for. */
    private fun registeredProposals(): Pair<ProposalsViewModel, MutableList<Pair<Int, Bundle?>>> {
        val viewModel = GlobalContext.get().get<ProposalsViewModel>(named("proposalsViewModel")) { parametersOf({ _: Proposal -> true }) }
        val navigations = mutableListOf<Pair<Int, Bundle?>>()
        viewModel.navigation.observeForever { navigations += it }
        viewModel.register()
        return viewModel to navigations
    }

    private fun addHabit(id: Long) = offMain {
        val snapshot = HabitEditor.Snapshot(
            None, HabitEditor.Customization(Some("Walk $id"), Some(DrawableResId("ic_walk")), Some(Color(2))),
            HabitEditor.UnitsGoal(0, UnitOfMeasurement.values()[0], false), Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(),
            TimeOfDay.EVENING.toBitMask(), HabitEditor.FiniteGoal(false, FiniteGoalType.COUNT, LocalDate.now(), 0), LocalDate.now()
        )
        GlobalContext.get().get<HabitStatsUpdater>().save((HabitEditor(ValidId(id), snapshot = snapshot).buildHabit() as Either.Right).value)
    }

    @Test
    fun aProposalIsOfferedWhenItsRuleHoldsAndNotOnceItsLimitIsReached() {
        val koin = GlobalContext.get()
        val controller = koin.get<ProposalsController>()
        // The set holds the proposals that compile, sorted by priority under their rules.
        assertEquals(listOf("Whats New", "Challenge Tutorial", "Missed", "Vacation Mode"), controller.sessionProposals.map { it.id })
        assertEquals(listOf("Rate_Simple", "First habit"), controller.habitAddedProposals.map { it.id })
        val (viewModel, navigations) = registeredProposals()

        // One habit: the rating rule (two habits) does not hold, nothing is offered.
        addHabit(101)
        offMain { runBlocking { controller.onHabitCreated() } }
        idle()
        assertEquals(0, navigations.size)

        // Two habits: the five-stars rating prompt opens.
        addHabit(102)
        offMain { runBlocking { controller.onHabitCreated() } }
        waitUntil { navigations.isNotEmpty() } // the view model collects on its own thread
        assertEquals(listOf(R.id.acFullScreenFiveStarRateReview), navigations.map { it.first })
        // The prompt gets the proposal as its argument, and the proposal takes the RATE_REVIEW lock.
        assertEquals("Rate_Simple", FiveStarsRateReviewFragmentArgs.fromBundle(navigations[0].second!!).rateReview.name)
        waitUntil { controller.lock.locks.isNotEmpty() }
        assertEquals(setOf("RATE_REVIEW"), controller.lock.locks)

        // The prompt was shown and closed: its rating limit is reached, so it is not offered again.
        controller.markProposalAsShown(FirstHabitRateReview())
        controller.unlock("RATE_REVIEW")
        idle()
        offMain { runBlocking { controller.onHabitCreated() } }
        idle()
        assertEquals(1, navigations.size)
        viewModel.unregister()
    }

    /**
     * The habit-actioned entry (a check-in's HandleProposalsCoroutine, handleHabit): the 21-day streak's top-image rating prompt
     * is offered once the habit's 21st day in a row is done, not on the 20th.
     */
    @Test
    fun theTwentyFirstDayInARowOffersTheStreakRatingPrompt() {
        val koin = GlobalContext.get()
        val controller = koin.get<ProposalsController>()
        val (viewModel, navigations) = registeredProposals()
        seedHabit(7, "Read", daysAgo = 20)
        val records = offMain { database().habitRecordDao2().getRecords(ValidId(7)) }.sortedBy { it.dateTime }
        val done = { n: Int -> offMain { records.take(n).forEach { koin.get<HabitStatsUpdater>().updateRecordStatus(it.id, Some(Status.DONE), 0) } } }

        // Twenty days done, today open: no prompt.
        done(20)
        controller.handleHabit(Some(ValidId(7)))
        idle()
        assertEquals(0, navigations.size)

        // Today done as well: the top-image prompt of the 21-day streak.
        done(21)
        controller.handleHabit(Some(ValidId(7)))
        waitUntil { navigations.isNotEmpty() }
        assertEquals(R.id.acFullScreenTopImageRateReview, navigations.single().first)
        assertEquals("Rate_21", TopImageRateReviewFragmentArgs.fromBundle(navigations[0].second!!).rateReview.name)
        viewModel.unregister()
    }

    /**
     * The higher-goal suggestion (HigherGoalProposal) as a user meets it on Today: a habit with a count goal checked done on
     * its fifth day in a row offers a higher goal, whose positive answer opens that habit's editor; a habit without a goal,
     * or four days in a row, offer nothing.
     */
    @Test
    fun fiveDoneInARowOfAHabitWithAGoalOfferTheHigherGoalSuggestion() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val (activity, nav) = startMain()
        val koin = GlobalContext.get()
        koin.get<ProposalsController>().markProposalAsShown(Streak4RateReview()) // the four-day rating prompt is not the one asked here
        seedHabit(7, "Read", daysAgo = 4, goal = 3)
        seedHabit(8, "Run", daysAgo = 3, goal = 3)
        seedHabit(9, "Walk", daysAgo = 4)
        offMain { listOf(7L to 3, 8L to 3, 9L to 0).forEach { (id, goal) -> database().habitRecordDao2().getRecords(ValidId(id))
            .filter { it.dateTime.toLocalDate() < LocalDate.now() }.forEach { koin.get<HabitStatsUpdater>().updateRecordStatus(it.id, Some(Status.DONE), goal) } } }
        nav.navigate(R.id.daysFragment)
        fun page() = todaysPage(activity)
        fun checkIn(name: String) = page()!!.itemsAdapter!!.currentItems.filterIsInstance<RecordItem>().first { it.habitName == name }
            .let { page()!!.itemsAdapter!!.moveCallback.invoke(it, SwipeConsumer.DIRECTION_LEFT, it.maxProgress) }
        waitUntil { page()?.itemsAdapter?.currentItems?.count { it is RecordItem } == 3 }

        // Without a count goal, five days done: no higher goal to set. With one, four days in a row: no suggestion.
        checkIn("Walk")
        repeat(5) { idle() }
        checkIn("Run")
        repeat(5) { idle() }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)

        // The fifth day in a row of the habit with a goal: the day's and the streak's pop-ups (a tap closes each), then the
        // higher-goal suggestion for this habit.
        checkIn("Read")
        for (popup in listOf(R.id.popupCongrats1Fragment, R.id.popupCongrats2Fragment)) {
            waitUntil { nav.currentDestination?.id == popup }
            idle()
            shownDialog(activity).requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        waitUntil { nav.currentDestination?.id == R.id.suggestionFragment }
        val suggestion = SuggestionFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).suggestion as HigherGoalSuggestion
        assertEquals(ValidId(7), suggestion.habitId)

        // Its positive answer opens the editor of that habit at its goal (PositiveSuggestionAction).
        shownDialog(activity).requireDialog().findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
        val editor = HabitEditorFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(ValidId(7), editor.payload.habitId)
        assertEquals(ShowSection.UNIT_GOAL, editor.showSection)
    }

    /** In a country of its list, the second habit done opens the top-image rating prompt; the first does not. */
    @Test
    @Config(qualifiers = "ru-rRU")
    fun theSecondHabitDoneOffersTheRatingPromptInItsCountries() {
        val koin = GlobalContext.get()
        val controller = koin.get<ProposalsController>()
        val (viewModel, navigations) = registeredProposals()
        seedHabit(7, "Read")
        seedHabit(8, "Walk")
        val done = { id: Long -> offMain { database().habitRecordDao2().getRecords(ValidId(id)).forEach {
            koin.get<HabitStatsUpdater>().updateRecordStatus(it.id, Some(Status.DONE), 0) } } }

        done(7)
        controller.handleHabit(Some(ValidId(7)))
        idle()
        assertEquals(0, navigations.size)

        done(8)
        controller.handleHabit(Some(ValidId(8)))
        waitUntil { navigations.isNotEmpty() }
        assertEquals(R.id.acFullScreenTopImageRateReview, navigations.single().first)
        assertEquals("Rate_second_habit", TopImageRateReviewFragmentArgs.fromBundle(navigations[0].second!!).rateReview.name)
        viewModel.unregister()
    }

    /** An older version's "rated" flag in the suggestions' preferences is moved to the limits at the start: two habits open no prompt. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun anOlderVersionsRatedFlagKeepsTheRatingPromptAway() {
        File(dataDirBeforeTheApp(), "shared_prefs/suggestions-prefs.xml").apply { parentFile!!.mkdirs() }
            .writeText("<map><boolean name=\"rr_rated\" value=\"true\" /></map>")
        ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        val controller = koin.get<ProposalsController>()
        waitUntil { !koin.get<SharedPreferences>(named("suggestions-prefs")).contains("rr_rated") }
        val (viewModel, navigations) = registeredProposals()
        addHabit(101)
        addHabit(102)
        offMain { runBlocking { controller.onHabitCreated() } }
        idle()
        assertEquals(0, navigations.size)
        viewModel.unregister()
    }

    /**
     * The first habit's paywall proposal, picked while Today shows, takes the SUBSCRIPTION lock and opens the paywall;
     * the paywall's start (the session tracker's activity events, DefaultApp's SubscriptionCoroutine) frees it again.
     */
    @Test
    fun theFirstHabitPaywallFreesItsLockOnceItsScreenOpens() {
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        val controller = GlobalContext.get().get<ProposalsController>()
        controller.selected.value = FirstHabitSubscription()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null && controller.lock.locks.isNotEmpty() }
        assertEquals(setOf("SUBSCRIPTION"), controller.lock.locks)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("First habit", started.getStringExtra("source"))
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<android.app.Activity>, started).setup()
        waitUntil { controller.lock.locks.isEmpty() }
    }
}
