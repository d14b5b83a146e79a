package com.brivirel.productive.ui.screens.onboarding

import com.brivirel.productive.R
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * J8 in MainActivity and DefaultApp's graph: on the first Today after onboarding (the building
 * screen's way there), the swipe tutorial's step 1 highlights the first habit row, which sits under
 * its time-of-day header.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSwipeTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstTodayShowsTheSwipeTutorial() {
        val (activity, nav) = startApp()
        // The first habit as onboarding saves it: a count goal.
        seedHabit(1, "Water", goal = 5)
        nav.navigate(R.id.onboardingBuildingFragment)
        playBuilding(activity)
        closeOffer(activity)
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment && todaysPage(activity)?.onboardingSwipeViewModel?.screen?.value != null }
        val page = todaysPage(activity)!!
        assertEquals(OnboardingStep.STEP_1, page.onboardingSwipeViewModel.screen.value)
    }

    private fun todaysPage(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
        .filterIsInstance<RecordsPageFragment>().firstOrNull { it.view != null && it.requireArguments().getSerializable("date") == LocalDate.now() }
}
