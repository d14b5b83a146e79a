package com.brivirel.productive.ui.screens.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.airbnb.lottie.LottieAnimationView
import app.oracle.request.OracleRequest
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.main.MainActivity
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.models.IdentityToken
import java.time.Duration
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A first start of DefaultApp and MainActivity (the welcome shows), on the app's graph. Supplied: only the
 * Oracle client, whose encrypted store needs the AndroidKeyStore that Robolectric lacks (a host limit;
 * a user never signed in).
 */
internal fun startApp(): Pair<MainActivity, NavController> {
    WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
    loadKoinModules(module {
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
