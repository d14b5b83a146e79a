package com.brivirel.productive.ui.screens.onboarding

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsActivity
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.ui.screens.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brivirel.productive.databinding.LayoutTimepickerViewBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.oracle.request.OracleRequest
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleLoginActivity
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.yield
import paying.Backend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.database
import com.brivirel.productive.today.offMain
import com.brivirel.productive.data.model.ReminderType
import org.threeten.bp.LocalTime

/**
 * On a first start of DefaultApp and MainActivity the splash routes to the welcome, whose
 * skip accepts the terms and goes home, and whose steps, the terms accepted, store the times picked and go on to the question
 * after the inside tutorial's offer; logging in accepts them too and skips the intro steps; a signed-in
 * user is offered no log-in; with the server down since the first start, the skip still goes home.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {

    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    /**
     * The Oracle client of a user who never signed in, or of one signed in before this first start,
     * whose token is read at once.
     */
    private fun missingBeans(signedIn: Boolean) = loadKoinModules(module {
        single<OracleApi> {
            object : OracleApi {
                override suspend fun refreshSession(request: OracleRequest<*>) {}
                override suspend fun performLogin(provider: OracleApi.OracleLoginAction) {}
                override suspend fun logout() {}
                // Like the stored token's read, the answer comes after the screen is up.
                override val events = if (signedIn) flowOf(IdentityToken("a.b.c", IdentityToken.Type.Strong))
                else flow<IdentityToken?> { yield(); emit(null) }
            }
        }
    })


    private fun start(signedIn: Boolean = false): Pair<MainActivity, NavController> {
        missingBeans(signedIn)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        frames(activity.window.decorView) { nav.currentDestination?.id == R.id.habits_reminders }
        assertEquals(R.id.habits_reminders, nav.currentDestination?.id)
        return activity to nav
    }

    @Test
    fun firstStartOpensTheWelcomeWhoseSkipAcceptsTheTermsAndGoesHome() {
        val (activity, nav) = start()
        touch(activity.findViewById<View>(R.id.skipButton)!!)
        frames(activity.window.decorView) { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        // The terms' acceptance reaches the server.
        waitUntil { backend.server.legalAcknowledgements.isNotEmpty() }
        assertEquals(1, backend.server.legalAcknowledgements.size)
        // The skip took the welcome off the back stack: Back on Today leaves the app, it does not show the welcome again.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.daysFragment to true, nav.currentDestination?.id to activity.isFinishing)
    }

    @Test
    fun withTheServerDownSinceTheFirstStartTheSkipStillGoesHome() {
        backend.server.stop()
        val (activity, nav) = start()
        touch(activity.findViewById<View>(R.id.skipButton)!!)
        frames(activity.window.decorView) { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }

    @Test
    fun acceptingTheTermsWalksTheStepsOnToTheQuestion() {
        val (activity, nav) = start()
        val decor = activity.window.decorView
        val steps = (shownFragment(activity) as OnboardingStartFragment).binding.startLayout
        // Next at the terms (dot3) accepts them; at the morning (dot5) and evening (dot8Dot1) times, turned to
        // 6:15 and 22:00, it goes on and they become the plan and summary reminders' times.
        val times = mapOf(R.id.dot5 to LocalTime.of(6, 15), R.id.dot8Dot1 to LocalTime.of(22, 0))
        for (state in listOf(R.id.dot3, R.id.dot5, R.id.dot8Dot1)) {
            frames(decor) { steps.obStartLayout.currentState == state }
            times[state]?.let { steps.timeView.time = it }
            var drawn = 0
            frames(decor, 100) { drawn++ == 3 }
            touch(steps.nextButton)
        }
        val reminders = database().reminderDao2()
        waitUntil { offMain { reminders.getReminder(ReminderType.SUMMARY).time } == LocalTime.of(22, 0) }
        assertEquals(LocalTime.of(6, 15), offMain { reminders.getReminder(ReminderType.PLAN).time })
        // The time shown stands on its wheels side by side: hours, then minutes.
        val wheels = LayoutTimepickerViewBinding.bind(steps.timeView)
        assertTrue(wheels.secondRecyclerView.right <= wheels.thirdRecyclerView.left)
        waitUntil { backend.server.legalAcknowledgements.isNotEmpty() }
        assertEquals(1, backend.server.legalAcknowledgements.size)
        // The steps' end opens the inside tutorial's offer (its spot); once it has closed, the question follows.
        frames(decor) { shadowOf(activity).peekNextStartedActivity() != null }
        Robolectric.buildActivity(InsideTutorialSubsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().pause().stop().destroy()
        frames(decor) { nav.currentDestination?.id == R.id.onboardingQuestionsFragment1 }
        assertEquals(R.id.onboardingQuestionsFragment1, nav.currentDestination?.id)
    }

    @Test
    fun loggingInAcceptsTheTermsAndSkipsToTheTimes() {
        val (activity, _) = start()
        val decor = activity.window.decorView
        val steps = (shownFragment(activity) as OnboardingStartFragment).binding.startLayout
        frames(decor) { steps.obStartLayout.currentState == R.id.dot3 }
        touch(steps.loginButton)
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OracleLoginActivity::class.java.name, login.intent.component?.className)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        // Signed in, the steps go from the first on to the morning time (dot5), no log-in offered any more.
        repeat(3) { frames(decor) { steps.obStartLayout.currentState == R.id.dot5 } }
        assertEquals(R.id.dot5, steps.obStartLayout.currentState)
        assertEquals(View.GONE, steps.loginButton.visibility)
        waitUntil { backend.server.legalAcknowledgements.isNotEmpty() }
        assertEquals(1, backend.server.legalAcknowledgements.size)
    }

    @Test
    fun aCancelledLogInLeavesTheTermsWhoseNextAcceptsThem() {
        val (activity, _) = start()
        val decor = activity.window.decorView
        val steps = (shownFragment(activity) as OnboardingStartFragment).binding.startLayout
        frames(decor) { steps.obStartLayout.currentState == R.id.dot3 }
        touch(steps.loginButton)
        val login = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Back at the terms (dot3), next accepts them.
        frames(decor) { steps.obStartLayout.currentState == R.id.dot3 }
        var drawn = 0
        frames(decor, 100) { drawn++ == 3 }
        touch(steps.nextButton)
        waitUntil { backend.server.legalAcknowledgements.isNotEmpty() }
        assertEquals(1, backend.server.legalAcknowledgements.size)
    }

    @Test
    fun aSignedInUserIsOfferedNoLogIn() {
        val (activity, _) = start(signedIn = true)
        val login = activity.findViewById<View>(R.id.loginButton)!!
        frames(activity.window.decorView) { login.visibility == View.GONE }
        assertEquals(View.GONE, login.visibility)
    }
}
