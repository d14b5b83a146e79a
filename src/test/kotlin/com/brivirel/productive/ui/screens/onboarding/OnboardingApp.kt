package com.brivirel.productive.ui.screens.onboarding

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import com.airbnb.lottie.LottieAnimationView
import com.brivirel.productive.R
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingSubsActivity
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.ui.screens.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A first start of DefaultApp and MainActivity (the welcome shows), on the app's graph ([startMain]
 * supplies only the Oracle client, a host limit).
 */
internal fun startApp(): Pair<MainActivity, NavController> {
    val (activity, nav) = startMain()
    frames(activity) { nav.currentDestination?.id == R.id.habits_reminders }
    return activity to nav
}

/**
 * The sandbox draws no frames by itself; transitions, MotionLayout and Lottie move on, by the real clock, when drawn.
 * Draws until [until] holds; fails when it does not within [count] frames.
 */
internal fun frames(view: View, count: Int = 1000, until: () -> Boolean) {
    repeat(count) {
        if (until()) return
        Thread.sleep(15)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15))
        view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }
    throw AssertionError("not done within $count frames: ${until.javaClass.name}")
}

internal fun frames(activity: MainActivity, until: () -> Boolean) = frames(activity.window.decorView, until = until)

/** The view of the screen shown. */
internal fun shown(activity: MainActivity): View = shownFragment(activity).requireView()

/**
 * The building screen's animation, loaded, plays: the sandbox leaves MainActivity's window GONE to
 * its views, so Lottie waits to be shown before it plays; the window showing is what a device does here.
 */
internal fun playBuilding(activity: MainActivity) {
    frames(activity) { shown(activity).findViewById<LottieAnimationView>(R.id.id_7f0a00a0)?.composition != null }
    shown(activity).findViewById<LottieAnimationView>(R.id.id_7f0a00a0)!!.onVisibilityAggregated(true)
}

/**
 * The onboarding offer the building screen opens at its end (the LTO spot the segment config names:
 * its native limited-time offer, setup naming no web paywall for the spot), closed by its close button.
 */
internal fun closeOffer(activity: MainActivity): Intent {
    frames(activity) { shadowOf(activity).peekNextStartedActivity() != null }
    val offer = shadowOf(activity).nextStartedActivity
    val screen = Robolectric.buildActivity(LtoOnboardingSubsActivity::class.java, offer).setup()
    screen.get().findViewById<View>(R.id.closeButton)!!.performClick()
    screen.pause().stop().destroy()
    return offer
}
