package com.brivirel.productive.ui.screens.challenges

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.drawerlayout.widget.DrawerLayout
import app.background.UpdateDetector
import app.background.WhatsNewProposal
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.viewmodel.ActionStateViewModel
import app.viewmodel.ChallengesTutorialViewModel
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengesTutorialBinding
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.google.android.material.internal.NavigationMenuItemView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On the third session with no challenge yet, the proposals open the challenges tutorial over Today; its
 * start button shows the tutorial's first step over MainActivity and closes the dialog, which hands its result
 * (not cancelled) to the activity's proposal results and frees the proposals. The coach mark's drawer button opens
 * the drawer (step 2, the focus moving to the view model's navRect), whose challenges end the tutorial (step 3). Supplied: only the Oracle client.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengesTutorialTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theThirdSessionOpensTheChallengesTutorialWhoseStepsLeadThroughTheDrawerToTheChallenges() {
        val koin = GlobalContext.get()
        // Onboarding done; what's new seen since.
        val store = koin.get<OnboardingStore>().preferences
        store.edit { putBoolean("onboarding_start_completed", true) }
        val updates = koin.get<UpdateDetector>()
        offMain { runBlocking { updates.tasks.filterIsInstance<WhatsNewProposal>().forEach { updates.consumeUpdate(it.name) } } }
        val main = Robolectric.buildActivity(MainActivity::class.java)
        val (activity, nav) = startMain(main)
        waitUntil { nav.currentDestination?.id == R.id.daysFragment }

        // This session's count reached the proposals (DefaultApp's observers), which keep it as onboarding's.
        waitUntil { store.getInt("onboarding_completed_session", -1) >= 0 }
        idle()
        // Two trips to the background, each past the session tracker's stop delay (2 s), and back: the third session,
        // whose count DefaultApp's observers hand to the proposals.
        val controller = koin.get<ProposalsController>()
        repeat(2) {
            main.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            main.restart().resume()
        }
        waitUntil { nav.currentDestination?.id == R.id.challengesTutorialFragment }
        val tutorial = shownDialog(activity) as ChallengesTutorialFragment
        FragmentChallengesTutorialBinding.bind(tutorial.requireView()).button.performClick()

        val viewModel = activity.challengesTutorialViewModel
        waitUntil { viewModel.currentStep.value == OnboardingStep.STEP_1 }
        assertEquals(OnboardingStep.STEP_1, viewModel.currentStep.value)
        // Its coach mark shows over the activity, whose drawer stays shut meanwhile.
        assertTrue(activity.showcaseView!!.parent === activity.window.decorView)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.binding.drawerLayout.getDrawerLockMode(GravityCompat.START))
        // The dialog closes with its result, not cancelled, handed to the activity's proposal results; the
        // proposals are free again.
        val results = activity.getViewModel<ActionStateViewModel>(named("proposalCancelViewModel"))
        // Its exit runs first; Robolectric draws no frames, so the test draws them.
        val layout = FragmentChallengesTutorialBinding.bind(tutorial.requireView()).motionLayout
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { layout.draw(frame); nav.currentDestination?.id == R.id.daysFragment && "TUTORIAL_CHALLENGE" !in controller.lock.locks }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        assertEquals(ChallengesTutorialViewModel.CancelResultValue(false), results.events.value)
        assertFalse("TUTORIAL_CHALLENGE" in controller.lock.locks)

        // Step 1's coach mark shows the drawer's button (its focus there after 500 + 700 ms): a finger's tap on it goes
        // through, opens the drawer and the coach mark moves on (step 2).
        val drawer = activity.binding.drawerLayout
        val movedAt = SystemClock.uptimeMillis() + 1300
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); SystemClock.uptimeMillis() >= movedAt }
        touch(activity.binding.toolbar.children.filterIsInstance<ImageButton>().first())
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); activity.window.decorView.draw(frame); viewModel.currentStep.value == OnboardingStep.STEP_2 }
        assertEquals(OnboardingStep.STEP_2, viewModel.currentStep.value)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(activity.showcaseView!!.parent === activity.window.decorView)
        // The focus moves to the view model's navRect (the fab's centre and size), below the bar as MainActivity puts it.
        val top = ViewCompat.getRootWindowInsets(activity.window.decorView)?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
        val fab = viewModel.navRect.value
        val focus = Rect(fab.left, fab.top + top, fab.right, fab.bottom)
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.showcaseView!!.focusRect == focus }
        assertEquals(focus, activity.showcaseView!!.focusRect)
        // A finger's tap on its challenges goes through the focus, opens the challenges and ends the tutorial (step 3):
        // the coach mark goes, the drawer is free again, and the tutorial is recorded as shown, so its proposal does not
        // come again.
        touch(activity.binding.navigationView.descendants.filterIsInstance<NavigationMenuItemView>().first { it.itemData?.itemId == R.id.challengesFragment })
        waitUntil { viewModel.currentStep.value == OnboardingStep.STEP_3 && nav.currentDestination?.id == R.id.challengesFragment }
        assertEquals(R.id.challengesFragment, nav.currentDestination?.id)
        assertNull(activity.showcaseView!!.parent)
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START))
        waitUntil { controller.limitStore.applyLimits("Challenge Tutorial", listOf(ProposalLimit.Overall)) }
        assertTrue(controller.limitStore.applyLimits("Challenge Tutorial", listOf(ProposalLimit.Overall)))
    }
}
