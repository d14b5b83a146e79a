/*
 * Hosts screens outside the app's own navigation. show puts a fragment into a new
 * AppCompatActivity with the app's theme and runs the main looper until the fragment is created.
 * recordingNav builds a controller on the app's main graph whose fragment and dialog navigators
 * only record destinations. Tests set that controller on the shown fragment's view, so its
 * navigate calls change the back stack but show no screen.
 */
package com.brivirel.productive.create

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import com.brivirel.productive.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shows the fragment with its navigation arguments in a plain activity on the app's theme. */
internal fun <F : Fragment> show(fragment: F, args: Bundle?): F {
    // The theme is set before setup, so the activity's views are built with the app's theme and
    // the AppCompat widgets find the theme they need.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_Productive) }.setup().get()
    // Arguments are attached before the fragment is added, so they are in place when it is
    // created.
    fragment.arguments = args
    // A DialogFragment goes through show so it creates its dialog, and any other fragment is added
    // to the content view.
    if (fragment is DialogFragment) {
        fragment.show(activity.supportFragmentManager, null)
    } else {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }
    // Idling the main looper runs the pending transaction and lifecycle steps, so requireView
    // works on the returned fragment.
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

/** The app's navigation graph (at [start], if given), on navigators that only record the destinations navigated to. */
internal fun recordingNav(start: Int? = null, args: Bundle? = null): NavHostController = NavHostController(RuntimeEnvironment.getApplication()).apply {
    navigatorProvider.addNavigator(FragmentRecorder())
    navigatorProvider.addNavigator(DialogRecorder())
    // The graph is set only after both navigators are registered, because each destination in the
    // graph needs a navigator for its tag.
    setGraph(R.navigation.main)
    // Navigating to start with args puts an entry with those arguments on the back stack, as when
    // the app opens that screen.
    if (start != null) navigate(start, args)
}

/**
 * The name matches the graph's fragment tag; the base class's navigate is kept, so a destination
 * is recorded and nothing is shown.
 */
@Navigator.Name("fragment")
private class FragmentRecorder : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/**
 * Matches the graph's dialog tag, so dialog destinations such as the confirm dialogs are also only
 * recorded.
 */
@Navigator.Name("dialog")
private class DialogRecorder : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}
