package com.brivirel.productive.ui.screens.challenges

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.habit.schedule.ChallengeSyncer
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.ItemRecordChallengesBinding
import com.brivirel.productive.databinding.ItemChallengeRegularBinding
import com.brivirel.productive.databinding.ItemChallengeActiveBinding
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import com.brivirel.productive.today.database
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.todaysPage
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.records.ChallengesRecordItem
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The challenge list shows the joined challenge among the active ones and the others (the bundled presets) below; Today shows its card
 * (the drawer's list opens a challenge's detail: ChallengeDetailTest). */
@RunWith(RobolectricTestRunner::class)
class ChallengesListTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun joinedAndRecommendedChallenges() {
        val (activity) = startMain()
        offMain {
            database().addPreset(1, 21, 0)
            runBlocking { GlobalContext.get().get<ChallengeSyncer>().placeBet(ValidId(1), false) }
            runBlocking { GlobalContext.get().get<ChallengeSyncer>().placeBet(ValidId(2), false) }
        }
        activity.binding.navigationView.menu.performIdentifierAction(R.id.challengesFragment, 0)
        waitUntil { shownFragment(activity) is ChallengesFragment }
        val fragment = shownFragment(activity)
        val active = fragment.requireView().findViewById<RecyclerView>(R.id.challenges_list)!!
        val regular = fragment.requireView().findViewById<RecyclerView>(R.id.secondary_list)!!
        waitUntil { (active.adapter?.itemCount ?: 0) + (regular.adapter?.itemCount ?: 0) >= 4 }

        assertEquals(2, active.adapter?.itemCount)
        // The bundled database's other six presets (ChallengeMigration9To10's 3 to 7, ChallengeSeedMigration's 8).
        assertEquals(6, regular.adapter?.itemCount)
        // Two cards take their image's width (ChallengeItem.setItemWidth, challenge_card_width each): the second stands beside the first.
        assertEquals(2, regular.childCount)
        assertEquals(2, active.childCount)
        // The card's button lies under its title (the card's layout places them).
        val card = ItemChallengeRegularBinding.bind(regular.getChildAt(0))
        assertTrue(card.button.top >= card.title.bottom)
        assertEquals(application.getString(R.string.active_challenges),
            fragment.requireView().findViewById<android.widget.TextView>(R.id.title_text)!!.text.toString())
        // Joining made the challenge's habit and its 21 daily records.
        assertEquals(21, offMain { database().challengeDao().run { getChallengeView(getAllChallenges().single { it.presetId == ValidId(1) }.id)?.totalRecordsCount } })
    }

    /** None joined: the default preset (the bundled free challenge 1) is recommended above the others, with its length. */
    @Test
    fun theDefaultChallengeIsRecommendedWhileNoneIsJoined() {
        val (activity) = startMain()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.challengesFragment, 0)
        waitUntil { shownFragment(activity) is ChallengesFragment }
        val view = shownFragment(activity).requireView()
        val active = view.findViewById<RecyclerView>(R.id.challenges_list)!!
        waitUntil { active.childCount > 0 }
        assertEquals(listOf("1"), (active.adapter as FlexibleAdapter<*>).currentItems.map { (it as ChallengeItem<*>).id })
        assertEquals(application.getString(R.string.recommended_challenges), view.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals(application.resources.getQuantityString(R.plurals.challenge_intro_days, 7, 7),
            ItemChallengeActiveBinding.bind(active.getChildAt(0)).titleText.text.toString())
    }

    /** Today: a challenge joined through the app's syncer shows its card in the page's first row;
     * the card opens that challenge (RecordsPageFragment navigates to `nav_challenges`, which starts at it). */
    @Test
    fun aJoinedChallengeShowsItsCardOnToday() {
        val (activity, nav) = startWithAJoinedChallenge()
        nav.navigate(R.id.daysFragment)
        fun page() = todaysPage(activity)
        waitUntil { page()?.recyclerView?.layoutManager?.findViewByPosition(0) != null }
        val row = page()!!.itemsAdapter!!.currentItems.first() as ChallengesRecordItem
        assertEquals(listOf(application.getString(R.string.challenge)), row.items.map { it.title })
        val cards = ItemRecordChallengesBinding.bind(page()!!.recyclerView.layoutManager!!.findViewByPosition(0)!!).recyclerView2
        assertEquals(1, cards.adapter?.itemCount)

        touch(cards.getChildAt(0))
        waitUntil { nav.currentDestination?.id != R.id.daysFragment }
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)

        // Back: the detail's one-shot callback pops to the challenge list, which is not under it here, so the detail stays
        // (ChallengeFragment's back callback); the callback is gone, so Back again lands on Today.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }

    /** The app started, with a challenge preset joined through the app's syncer. */
    private fun startWithAJoinedChallenge() = startMain().also {
        offMain {
            database().addPreset(1, 7, 0)
            runBlocking { GlobalContext.get().get<ChallengeSyncer>().placeBet(ValidId(1), false) }
        }
    }
}
