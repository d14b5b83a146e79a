package com.brivirel.productive.ui.screens.challengeAward

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.habit.schedule.ChallengeSyncer
import com.brivirel.productive.R
import com.brivirel.productive.create.waitFor
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentChallengeCompletionAwardBinding
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenge.ChallengeViewHolder
import com.brivirel.productive.ui.screens.challenge.RecordRegularItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import com.brivirel.productive.ui.screens.challenges.addPreset
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J41: checking the last day of a joined one-day challenge opens the completion award, with the graph's view models and database. */
@RunWith(RobolectricTestRunner::class)
class ChallengeCompletionAwardTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun lastDayOpensTheCompletionAward() {
        val koin = GlobalContext.get()
        // Room refuses queries on the main thread.
        val challenge = Executors.newSingleThreadExecutor().submit<com.brivirel.productive.data.model.entity.ChallengeEntity> {
            val db = koin.get<DefaultDatabase>()
            db.addPreset(1, 1, 0)
            runBlocking { koin.get<ChallengeSyncer>().placeBet(ValidId(1), false) }
            db.challengeDao().getAllChallenges().single()
        }.get()
        val payload = ChallengePayload(NonNullId(challenge.id.toString().toLong()), ValidId(1), ChallengeSection.ACTIVE, 0)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main)
        graph.setStartDestination(R.id.nav_challenges)
        (graph.findNode(R.id.nav_challenges) as NavGraph).setStartDestination(R.id.challengeFragment)
        host.navController.setGraph(graph, bundleOf("payload" to payload, "prevDestinationId" to R.id.challengesFragment))
        shadowOf(Looper.getMainLooper()).idle()
        val shown = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        val adapter = { shown().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!.adapter as ChallengeViewHolder }
        waitFor { adapter().currentItems.any { it is RecordRegularItem } }

        adapter().toggleHandler!!.invoke(adapter().currentItems.filterIsInstance<RecordRegularItem>().single(), true)
        waitFor { host.navController.currentDestination?.id == R.id.challengeCompletionAwardFragment }
        assertEquals(R.id.challengeCompletionAwardFragment, host.navController.currentDestination?.id)
        val award = FragmentChallengeCompletionAwardBinding.bind(shown())
        waitFor { award.titleText.text.isNotEmpty() }
        assertEquals("Challenge completed", award.titleText.text.toString())
        assertEquals(activity.getString(2132018412), award.messageText.text.toString())
        assertEquals(activity.getString(2132018232), award.actionButton.text.toString())
        assertTrue(award.actionButton.top >= award.messageText.bottom)

        // The button shares the card's image (through the app's FileProvider), then the "fantastic" award follows.
        award.actionButton.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.challengeFantasticAwardFragment }
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content", shared.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.scheme)
    }
}
