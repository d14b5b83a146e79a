package com.brivirel.productive.ui.screens.onboarding

import app.paywall.webui.WebUiPaywallViewModel
import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J7 in MainActivity and DefaultApp's graph: "building your plan" plays its animation to the end, then the
 * onboarding offer (the LTO spot the segment config names) opens; once it has been shown, Today opens.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingBuildingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun buildingGoesOnToToday() {
        val (activity, nav) = startApp()
        nav.navigate(R.id.onboardingBuildingFragment)
        playBuilding(activity)
        frames(activity) { shadowOf(activity).peekNextStartedActivity() != null }
        val offer = shadowOf(activity).nextStartedActivity
        assertEquals("LTO_After_Building", offer.getStringExtra("source"))
        // What the paywall does when it closes (onDestroy); its screen is not run: its endless progress
        // animation never lets the sandbox's looper idle.
        WebUiPaywallViewModel(offer.extras!!, activity.application).onTutorialShown()
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }
}
