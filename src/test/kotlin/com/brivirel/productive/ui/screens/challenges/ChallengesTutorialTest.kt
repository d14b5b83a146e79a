package com.brivirel.productive.ui.screens.challenges

import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.background.UpdateDetector
import app.background.WhatsNewProposal
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.viewmodel.ChallengesTutorialViewModel
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengesTutorialBinding
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import com.brivirel.productive.create.waitFor
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * J10: on the third session with no challenge yet, the proposals open the challenges tutorial over Today; its
 * start button closes it with its result (not cancelled) and MainActivity shows the tutorial's first step.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengesTutorialTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theThirdSessionOpensTheChallengesTutorialAndItsStartShowsTheFirstStep() {
        val koin = GlobalContext.get()
        // Onboarding done in session 1; what's new seen since.
        koin.get<OnboardingStore>().preferences.edit {
            putBoolean("onboarding_start_completed", true)
            putInt("onboarding_completed_session", 1)
        }
        val updates = koin.get<UpdateDetector>()
        offMain { runBlocking { updates.tasks.filterIsInstance<WhatsNewProposal>().forEach { updates.consumeUpdate(it.name) } } }
        val (activity, nav) = startMain()
        waitFor { nav.currentDestination?.id == R.id.daysFragment }
        println("DEST " + activity.resources.getResourceEntryName(nav.currentDestination!!.id) + " LOCKS " + koin.get<ProposalsController>().lock.locks)

        // The third session's count, as Pico's session observer hands it to the proposals.
        val controller = koin.get<ProposalsController>()
        controller.launch { controller.onSessionCount(3) }
        waitFor { nav.currentDestination?.id == R.id.challengesTutorialFragment }
        println("DEST " + activity.resources.getResourceEntryName(nav.currentDestination!!.id) + " LOCKS " + koin.get<ProposalsController>().lock.locks)
        val tutorial = shownDialog(activity) as ChallengesTutorialFragment
        FragmentChallengesTutorialBinding.bind(tutorial.requireView()).button.performClick()

        val viewModel = activity.challengesTutorialViewModel
        waitFor { viewModel.currentStep.value == OnboardingStep.STEP_1 }
        assertEquals(OnboardingStep.STEP_1, viewModel.currentStep.value)
        // Its coach mark shows over the activity, whose drawer stays shut meanwhile.
        assertTrue(activity.showcaseView!!.parent === activity.window.decorView)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.binding.drawerLayout.getDrawerLockMode(GravityCompat.START))
        waitFor { nav.currentDestination?.id == R.id.daysFragment }
        println("DEST " + activity.resources.getResourceEntryName(nav.currentDestination!!.id) + " LOCKS " + koin.get<ProposalsController>().lock.locks)
        println("LOCKS " + controller.lock.locks)
    }
}
