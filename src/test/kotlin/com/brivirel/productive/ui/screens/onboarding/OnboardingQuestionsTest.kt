package com.brivirel.productive.ui.screens.onboarding

import android.view.View
import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.touch

/**
 * The question screen, reached from the welcome in MainActivity, animates to its answers; tapping one opens
 * the first-habit choice. The question view model and its analytics writer come from the graph.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingQuestionsTest {

    @After
    fun tearDown() = stopKoin()


    @Test
    fun answeringOpensTheHabitChoice() {
        // The welcome's steps end in its action to the question (OnboardingStartTest walks them), with the directions the code builds.
        val (activity, nav) = startApp()
        nav.navigate(ActionOnboardingStartToOnboardingQuestions("Q1", "A", "B", "C"))
        val answer = { shownFragment(activity).view?.findViewById<View>(R.id.id_7f0a00a5) }
        frames(activity.window.decorView) { answer()?.hasOnClickListeners() == true } // the answers take their listeners once they have animated in

        touch(answer()!!)
        frames(activity.window.decorView) { nav.currentDestination?.id == R.id.onboardingChooseFragment }

        assertEquals(R.id.onboardingChooseFragment, nav.currentDestination?.id)
    }
}
