package com.brivirel.productive.ui.screens.onboarding

import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
        assertEquals("LTO_After_Building", closeOffer(activity).getStringExtra("source"))
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }
}
