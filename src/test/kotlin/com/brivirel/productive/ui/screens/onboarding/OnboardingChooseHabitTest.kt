package com.brivirel.productive.ui.screens.onboarding

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.brivirel.productive.today.touch

/**
 * J5: on the first-habit choice, in the app's navigation graph and DefaultApp's Koin graph, tapping
 * the water option opens the create screen with that preset and its goal.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingChooseHabitTest {

    @After
    fun tearDown() = stopKoin()


    @Test
    fun pickingWaterOpensItsSetup() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main)
        graph.setStartDestination(R.id.nav_onboarding)
        (graph.findNode(R.id.nav_onboarding) as NavGraph).setStartDestination(R.id.onboardingChooseFragment)
        host.navController.setGraph(graph, null)
        val water = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.id_7f0a02ac) }
        frames(activity.window.decorView) { water()?.hasOnClickListeners() == true }

        touch(water()!!)
        frames(activity.window.decorView) { host.childFragmentManager.primaryNavigationFragment is OnboardingCreateFragment }

        val create = host.childFragmentManager.primaryNavigationFragment as OnboardingCreateFragment
        assertEquals(R.id.onboarding_create, host.navController.currentDestination?.id)
        val args = OnboardingCreateFragmentArgs.fromBundle(create.requireArguments())
        assertEquals(ValidId(5) to 5, args.presetId to args.goal)
        // The title passed on is the name the option shows.
        assertEquals(app.getString(R.string.onboarding_choose_water), args.title)
    }
}
