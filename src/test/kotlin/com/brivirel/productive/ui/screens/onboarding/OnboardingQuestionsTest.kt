package com.brivirel.productive.ui.screens.onboarding

import android.app.Application
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.brivirel.productive.today.touch

/**
 * J4: the question screen, in the app's navigation graph, animates to its answers; tapping one opens
 * the first-habit choice (J5's screen). The question view model and its analytics writer come from the graph.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingQuestionsTest {

    @After
    fun tearDown() = stopKoin()


    @Test
    fun answeringOpensTheHabitChoice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main)
        graph.setStartDestination(R.id.nav_onboarding)
        (graph.findNode(R.id.nav_onboarding) as NavGraph).setStartDestination(R.id.onboardingQuestionsFragment1)
        host.navController.setGraph(graph, bundleOf("id" to 1, "title" to "Q1", "answer1" to "A", "answer2" to "B", "answer3" to "C"))
        val answer = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.id_7f0a00a5) }
        frames(activity.window.decorView) { answer()?.hasOnClickListeners() == true } // the answers take their listeners once they have animated in

        touch(answer()!!)
        frames(activity.window.decorView) { host.navController.currentDestination?.id == R.id.onboardingChooseFragment }

        assertEquals(R.id.onboardingChooseFragment, host.navController.currentDestination?.id)
    }
}
