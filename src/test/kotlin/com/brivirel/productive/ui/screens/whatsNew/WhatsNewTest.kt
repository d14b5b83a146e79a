package com.brivirel.productive.ui.screens.whatsNew

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.background.UpdateDetector
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.viewmodel.ProposalsViewModel
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.databinding.FragmentWhatsNewBinding
import com.brivirel.productive.util.proposal.proposals.Proposal
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import paying.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J46: after an update, the session DefaultApp's observers see start (schedule checked, onboarding done) brings
 * "what's new" from the proposals; its screen shows the first page and, closed by its button, consumes the pages.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    /** Pico, asked for the session count, sends its events to the local server. */
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun idle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun whatsNewShowsAfterAnUpdate() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).apply {
            firstInstallTime = 1_000
            lastUpdateTime = 2_000
        }
        val koin = GlobalContext.get()
        val controller = koin.get<ProposalsController>()
        val proposals = koin.get<ProposalsViewModel>(named("proposalsViewModel")) { parametersOf({ _: Proposal -> true }) }
        val navigations = mutableListOf<Pair<Int, Bundle?>>()
        proposals.navigation.observeForever { navigations += it }
        proposals.register()

        koin.get<OnboardingStore>().preferences.edit().putBoolean("onboarding_start_completed", true).commit()
        Robolectric.buildActivity(Activity::class.java).setup()
        repeat(40) { if (navigations.isEmpty()) idle() }
        assertEquals(listOf(R.id.acFullScreenWhatsNew), navigations.map { it.first })
        val pages = WhatsNewFragmentArgs.fromBundle(navigations[0].second!!).whatsNew.pages
        assertEquals(listOf("trending_habits_whats_new", "challenges_whats_new"), pages.map { it.id })

        val fragment = show(WhatsNewFragment(), navigations[0].second)
        assertEquals(application.getString(pages[0].titleResId), FragmentWhatsNewBinding.bind(fragment.requireView()).bodyText.text.toString())
        // Its button closes it: the exit transition, then the dialog goes (Robolectric draws no frames, so the test draws them).
        val layout = FragmentWhatsNewBinding.bind(fragment.requireView())
        assertTrue(layout.actionButton.top >= layout.bodyText.bottom)
        layout.actionButton.performClick()
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(40) { if (fragment.isAdded) { layout.motionLayout.draw(frame); idle() } }
        val detector = koin.get<UpdateDetector>()
        assertTrue(pages.all { io { runBlocking { detector.isConsumed(it.id) } } })
        assertTrue("WHATS_NEW" !in controller.lock.locks)
        proposals.unregister()
    }
}
