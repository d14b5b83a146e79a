package com.brivirel.productive.ui.screens.whatsNew

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.background.UpdateDetector
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.today.withIoThreadsBusy
import com.brivirel.productive.databinding.FragmentWhatsNewBinding
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import kotlinx.coroutines.runBlocking
import paying.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * After an update, the session DefaultApp's observers see start (schedule checked, onboarding done) brings
 * "what's new" from the proposals over Today in MainActivity; it shows the first page and, closed by its button,
 * consumes the pages.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    /** Pico, asked for the session count, sends its events to the local server. */
    private val backend = Backend()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun whatsNewShowsAfterAnUpdate() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        org.robolectric.Shadows.shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).apply {
            firstInstallTime = 1_000
            lastUpdateTime = 2_000
        }
        val koin = GlobalContext.get()
        val onboarding = koin.get<OnboardingStore>().preferences
        onboarding.edit().putBoolean("onboarding_start_completed", true).commit()
        // Pico follows the process lifecycle too (the manifest's startup provider), counting its own sessions on its own path.
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        // Today's proposals pick what's new and open its dialog.
        val (activity, nav) = startMain()
        waitUntil { nav.currentDestination?.id == R.id.whatsNewFragment }
        assertEquals(R.id.whatsNewFragment, nav.currentDestination?.id)
        // The session check took the tracker's count of this, the first, session: the onboarding's end is stored as session 1.
        assertEquals(1, onboarding.getInt("onboarding_completed_session", -1))
        val fragment = shownDialog(activity) as WhatsNewFragment
        val pages = WhatsNewFragmentArgs.fromBundle(fragment.requireArguments()).whatsNew.pages
        assertEquals(listOf("trending_habits_whats_new", "challenges_whats_new"), pages.map { it.id })
        val layout = FragmentWhatsNewBinding.bind(fragment.requireView())
        waitUntil { layout.bodyText.text.isNotEmpty() }
        // The page's title stands in the title, its description in the text over the button.
        assertEquals(application.getString(pages[0].titleResId), layout.titleText.text.toString())
        assertEquals(application.getString(pages[0].descriptionResId), layout.bodyText.text.toString())
        assertTrue(layout.actionButton.top >= layout.bodyText.bottom)

        // Its button closes it: the exit transition, then the dialog goes (Robolectric draws no frames, so the test draws them).
        // Closing clears its view model; the pages are consumed off the main thread even when that work starts later
        // (the IO threads held busy over the close).
        withIoThreadsBusy {
            touch(layout.actionButton)
            val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            waitUntil { layout.motionLayout.draw(frame); nav.currentDestination?.id == R.id.daysFragment }
        }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        val detector = koin.get<UpdateDetector>()
        val consumed = { pages.all { offMain { runBlocking { detector.isConsumed(it.id) } } } }
        waitUntil(done = consumed)
        assertTrue(consumed())
        val locks = koin.get<ProposalsController>().lock.locks
        waitUntil { "WHATS_NEW" !in locks }
        assertTrue("WHATS_NEW" !in locks)
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }
}
