package com.brivirel.productive.ui.screens.challenge

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.challenge2.ChallengePremiumCheck
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeDaoHolder
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.RepositoryPair
import app.habit.schedule.ChallengeSyncer
import app.util.SequenceCounter
import app.viewmodel.ActionStateViewModel
import app.viewmodel.ChallengeViewModel
import app.viewmodel.ProposalsViewModel
import com.brivirel.productive.R
import com.brivirel.productive.create.waitFor
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentChallengeDayAwardBinding
import com.brivirel.productive.databinding.ItemChallengeRecordBinding
import com.brivirel.productive.ui.screens.challengeAward.ChallengeDayAwardFragment
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import com.brivirel.productive.ui.screens.challenges.addPreset
import com.brivirel.productive.ui.screens.challenges.noProposals
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J37 (with J40): a joined challenge shows its days and records; checking today's record opens the day award, which skip and a tap close. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(application, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun checkingTodayOpensTheDayAward() {
        db.addPreset(1, 7, 0)
        val repository = ChallengeViewRepository(db.challengeDao())
        val counters = HabitCompositeRepository()
        val controller = noProposals(application)
        val records = GlobalContext.get().get<RepositoryPair>()
        val syncer = ChallengeSyncer(repository, records, ChallengeDaoHolder(db.challengeDao()),
            SequenceCounter().apply { counter.set(100) }, null, controller, counters)
        runBlocking { syncer.placeBet(ValidId(1), false) }
        // The screen's view models as the graph registers them, but on the test's database and controller.
        loadKoinModules(module {
            viewModel(named("challengeViewModel")) { params ->
                ChallengeViewModel(get(), syncer, repository, counters, records,
                    get(), PreferenceStore(get()),
                    get(), controller,
                    ChallengePremiumCheck(PreferenceStore(get()), repository), params.get())
            }
            viewModel(named("proposalsViewModel")) { params -> ProposalsViewModel(get(), controller, params.get()) }
        })
        val challenge = db.challengeDao().getAllChallenges().single()
        val payload = ChallengePayload(NonNullId(challenge.id.toString().toLong()), ValidId(1), ChallengeSection.ACTIVE, 0)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main)
        graph.setStartDestination(R.id.nav_challenges)
        (graph.findNode(R.id.nav_challenges) as NavGraph).setStartDestination(R.id.challengeFragment)
        host.navController.setGraph(graph, bundleOf("payload" to payload, "prevDestinationId" to R.id.challengesFragment))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.fragments.single() as ChallengeFragment
        val adapter = { fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!.adapter as ChallengeViewHolder }
        waitFor { adapter().itemCount >= 14 }
        // Seven days, each a header and the record of the challenge's one habit.
        assertEquals(14, adapter().itemCount)
        // The expanded title stands at the header's top, clear of the subtitle and week under the picture.
        assertEquals(android.view.Gravity.TOP, fragment.requireView().findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.expandedTitleGravity and android.view.Gravity.VERTICAL_GRAVITY_MASK)

        val today = adapter().currentItems.filterIsInstance<RecordRegularItem>().first { it.enabled }
        // Each record is titled by its habit's template.
        assertEquals(application.getString(R.string.challenge), today.title)
        // The user checks the row's box; the check goes on after the short animation time.
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        val row = ItemChallengeRecordBinding.bind(list.findViewHolderForAdapterPosition(adapter().getGlobalPositionOf(today))!!.itemView)
        // The box stands clear of the row's title (the row's layout places them).
        assertTrue(row.checkBox.left >= row.title.right)
        row.checkBox.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { host.navController.currentDestination?.id == R.id.challengeDayAwardFragment }

        assertEquals(R.id.challengeDayAwardFragment, host.navController.currentDestination?.id)
        // The challenge's first day (index 0 from its start) is day 1.
        val award = { host.childFragmentManager.fragments.filterIsInstance<ChallengeDayAwardFragment>().singleOrNull()?.view?.let { FragmentChallengeDayAwardBinding.bind(it) } }
        waitFor { award()?.messageText?.text?.isNotEmpty() == true }
        assertEquals("Day 1 done", award()!!.messageText.text.toString())
        // The skip button stands under the message, not over it (the layout places them).
        assertTrue(award()!!.actionButton.top >= award()!!.messageText.bottom)
        assertEquals(application.getString(R.string.skip), award()!!.actionButton.text.toString())

        // Its skip button plays the award to its end, where a tap closes it (its motion scene): back on the challenge.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        award()!!.actionButton.performClick()
        waitFor { award()!!.motionLayout.draw(frame); award()!!.motionLayout.currentState == R.id.end }
        award()!!.motionLayout.performClick()
        waitFor { award()?.motionLayout?.draw(frame); host.navController.currentDestination?.id == R.id.challengeFragment }
        assertEquals(R.id.challengeFragment, host.navController.currentDestination?.id)
    }
}
