package com.brivirel.productive.ui.screens.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.CompositeHabitWriter
import com.airbnb.lottie.LottieAnimationView
import app.data.challenge.PopupGate
import app.oracle.request.OracleRequest
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import app.privacy.AnalyticsTracker
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.main.MainActivity
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.models.IdentityToken
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import oracle2.SettingsSource
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pico.init.PicoTracker
import popups.PopupResources
import stores.HabitStore
import stores.PresetStore
import testing.NoTracker

/**
 * A first start of DefaultApp and MainActivity (the welcome shows), with the beans the graph cannot
 * build yet: the Pico tracker and the analytics writer (issue 11), the paywall launcher, whose settings source does not
 * resolve, Today's pop-up resources and gate and the privacy analytics tracker (registered nowhere),
 * and the Oracle client, whose encrypted store needs the AndroidKeyStore (a user never signed in).
 */
internal fun startApp(): Pair<MainActivity, NavController> {
    WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
    val noSettings = Proxy.newProxyInstance(SettingsSource::class.java.classLoader, arrayOf(SettingsSource::class.java)) { _, _, _ -> null } as SettingsSource
    loadKoinModules(module {
        single<PicoTracker> { NoTracker }
        single { CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker) }
        single { PaywallLauncher(PaywallRepository(noSettings)) }
        single { PopupResources(arrayOf(1), arrayOf(1)) }
        single { PopupGate(get<DefaultDatabase>().popupDao()) }
        single { AnalyticsTracker { _, _ -> } }
        single<OracleApi> {
            object : OracleApi {
                override suspend fun refreshSession(request: OracleRequest<*>) {}
                override suspend fun performLogin(provider: OracleApi.OracleLoginAction) {}
                override suspend fun logout() {}
                override val events = flow<IdentityToken?> { yield(); emit(null) }
            }
        }
    })
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    frames(activity) { nav.currentDestination?.id == R.id.onboardingFragment }
    return activity to nav
}

/** The sandbox draws no frames by itself; transitions, MotionLayout and Lottie move on, by the real clock, when drawn. */
internal fun frames(activity: MainActivity, until: () -> Boolean) {
    repeat(200) {
        if (until()) return
        Thread.sleep(15)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15))
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }
}

/** The view of the screen shown. */
internal fun shown(activity: MainActivity): View = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
    .childFragmentManager.primaryNavigationFragment!!.requireView()

/**
 * The building screen's animation, loaded, plays: the sandbox leaves MainActivity's window GONE to
 * its views, so Lottie waits to be shown before it plays; the window showing is what a device does here.
 */
internal fun playBuilding(activity: MainActivity) {
    frames(activity) { shown(activity).findViewById<LottieAnimationView>(R.id.id_7f0a00a0)?.composition != null }
    shown(activity).findViewById<LottieAnimationView>(R.id.id_7f0a00a0)!!.onVisibilityAggregated(true)
}
