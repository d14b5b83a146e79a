/*
 * Boots the app under Robolectric with native graphics and checks its start paths. Koin's context
 * must be the application, and MainActivity's nav host opens on the splash. A completed onboarding
 * leads to today, and a configured paywall spot starts the paywall from the splash. A
 * feature-promo notification intent opens today for the challenges tutorial. Preferences are
 * written through the graph's stores before the activity starts, and stopKoin after each test
 * clears the global context that the next app start sets up.
 */
package com.brivirel.productive

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.core.content.edit
import app.config.strings.PreferenceStore
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import app.viewmodel.SplashViewModel
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.brivirel.productive.ui.screens.today.RecordsFragmentArgs
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import app.util.limits.ProposalLimitChecker
import app.reminders2.FeaturePromoNotifier
import com.brivirel.productive.reminders.feature_promo.FeaturePromo
import com.brivirel.productive.ui.screens.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the manifest's DefaultApp runs first and starts Koin; MainActivity then shows the nav
 * graph's start, the splash, whose view model comes from the graph. `mvn -B test -Dtest=StartTest`
 * is the README's start command: it saves a PNG of the screen shown under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun defaultAppStartsKoinWithItsContext() {
        val app = ApplicationProvider.getApplicationContext<Context>() as DefaultApp
        // assertSame needs the Context bound in the global graph to be the very application
        // instance, not just an equal one.
        assertSame(app, GlobalContext.get().get<Context>())
    }

    @Test
    fun mainActivityShowsTheSplashWithItsViewModelFromTheGraph() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination?.id)
        // The splash view model is registered under a qualifier and takes one parameter; resolving
        // it with null shows the graph can build it.
        assertNotNull(GlobalContext.get().get<SplashViewModel>(named("splashViewModel")) { parametersOf(null) })
        save(controller.get().window.decorView, "splash")
    }

    @Test
    fun aLaterStartShowsToday() {
        // Onboarding done, as its last step marks it (WindowSizeViewModel), in the splash's store.
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true) }
        val (activity, nav) = startMain()
        // Today opens; the session's proposals (DefaultApp's observers) may by now have opened what's new over it.
        waitUntil { nav.currentDestination?.id in setOf(R.id.daysFragment, R.id.whatsNewFragment) }
        // Whichever screen is on top, today must be on the back stack; getBackStackEntry throws if
        // it is absent.
        assertEquals(R.id.daysFragment, nav.getBackStackEntry(R.id.daysFragment).destination.id)
        idle()
        save(activity.window.decorView, "today")
    }

    @Test
    fun aFirstStartWhosePaywallSpotIsAfterTheSplashOpensThePaywall() {
        // The segment config (SegmentConfigHolder) names the inside-tutorial paywall's spot; not shown yet, not premium.
        PreferenceStore(ApplicationProvider.getApplicationContext()).preferences.edit { putString("subs.inside_tutorial.spot", "Inside Tutorial After Splash") }
        val (_, nav) = startMain()
        idle()
        // The paywall is a separate activity, so it is read as the next intent started from the
        // tracked top activity, with its source extra matching the configured spot.
        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals("Inside Tutorial After Splash", started.getStringExtra("source"))
        // Navigation stays on the splash while the paywall runs over it.
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
    }

    @Test
    fun theChallengePromosNotificationOpensTodayWithTheChallengesTutorialNeverShown() {
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true) }
        // The notification's tap, as FeaturePromoNotifier builds it.
        val intent = shadowOf(FeaturePromoNotifier(ApplicationProvider.getApplicationContext()).actionFor(FeaturePromo.CHALLENGES).intent).savedIntent
        val nav = (Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // A true result means the tutorial may still be proposed under the Overall limit; the test
        // waits for that and checks it again after reading the arguments.
        val tutorialShown = { GlobalContext.get().get<ProposalLimitChecker>().applyLimits("Challenge Tutorial", listOf(ProposalLimit.Overall)) }
        waitUntil { tutorialShown() }
        // The force-open flag travels in today's back stack arguments and is read through the
        // generated args class.
        assertEquals(RecordsForceOpen.CHALLENGES_TUTORIAL, RecordsFragmentArgs.fromBundle(nav.getBackStackEntry(R.id.daysFragment).arguments!!).recordsForceOpen)
        assertTrue(tutorialShown())
    }

    private fun save(view: View, name: String) {
        // A view never laid out in a window has width 0; it is then laid out at exactly 480 by 800
        // pixels so createBitmap gets a nonzero size.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The folder is relative to the working directory; mkdirs makes it if needed, and use
        // closes the stream after the lossless PNG compression.
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
