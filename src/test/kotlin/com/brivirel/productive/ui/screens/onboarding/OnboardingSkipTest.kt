/*
 * Shows the skip overlay in a bare FragmentActivity with auto-close off, taps it, then checks that
 * the fragment is gone and that the store's preferences hold the skip flag. The store is built
 * straight from the application and the session tracker, not taken from the graph.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.brivirel.productive.today.touch

/**
 * The "tap to continue" overlay records that onboarding was skipped and closes on a tap.
 * Its view model comes from the app's graph (CoreDefinitions4); Today opening it: OnboardingSwipeTest.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSkipTest {

    /**
     * Stops the global Koin context after each test, so the next test does not find a graph
     * already started.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun tapClosesTheOverlayAndRecordsTheSkip() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = OnboardingStore(app, SessionTracker.getInstance())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Widget_FullScreenDialogStyle)
        // With autoClose false the overlay stays up until the tap, so only the tap can close it.
        val overlay = OnboardingSkipFragment().apply { arguments = bundleOf("autoClose" to false) }
        overlay.show(activity.supportFragmentManager, "skip")
        // show commits its transaction asynchronously; idling creates the dialog's view before
        // requireView reads it.
        ShadowLooper.idleMainLooper()
        touch(overlay.requireView())
        // No looper idling comes after the tap, so the tap must remove the fragment at once.
        assertFalse(overlay.isAdded)
        assertTrue(store.preferences.getBoolean("onboarding_skip_completed", false))
    }
}
