package com.brivirel.productive.ui.screens.onboarding

import com.airbnb.lottie.LottieAnimationView
import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J7 in MainActivity and DefaultApp's graph: "building your plan" plays its animation to the end, then Today opens. */
@RunWith(RobolectricTestRunner::class)
class OnboardingBuildingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun buildingGoesOnToToday() {
        val (activity, nav) = startApp()
        nav.navigate(R.id.onboardingBuildingFragment)
        frames(activity) { shown(activity).findViewById<LottieAnimationView>(R.id.id_7f0a00a0)?.composition != null }
        // The sandbox leaves MainActivity's window GONE to its views, so Lottie waits to be shown
        // before it plays: the window showing is what a device does here.
        shown(activity).findViewById<LottieAnimationView>(R.id.id_7f0a00a0)!!.onVisibilityAggregated(true)
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }
}
