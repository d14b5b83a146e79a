/*
 * Shows an offer screen by navigating to a destination id in a navigation graph instead of
 * starting an activity. launch first tries the tracker's current activity, then any tracked
 * activity that hosts a NavHostFragment. It hands the controller it finds to start, which builds
 * the arguments and navigates. A missing host is logged as a warning and a navigation failure as
 * an error; neither is thrown.
 */
package com.brivirel.sos.variant

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.am4.action.Action
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.sos.Logger

/**
 * Navigation component-based [ScreenVariant] implementation.
 */
open class NavigationScreenVariant(
    @androidx.annotation.IdRes val destination: Int
) : ScreenVariant() {
    override fun launch(spot: String, action: Action?, bundle: Bundle?) {
        SessionTracker
            .getInstance()
            .currentActivity
            ?.let(::findNavControllerOrNull)
            ?.let { navController -> start(navController, spot, action, bundle); return }

        // Fall back to any tracked activity that hosts a navigation graph
        val activity = SessionTracker
            .getInstance()
            .activityRef
            .values
            .mapNotNull { it.get() }
            .firstOrNull { findNavControllerOrNull(it) != null }
        if (activity == null) {
            Logger.instance.warning("No foreground activity found to launch NavigationScreenVariant")
            return
        }

        val navController = findNavControllerOrNull(activity)
        if (navController == null) {
            Logger.instance.warning("No navigation host found to launch NavigationScreenVariant")
            return
        }
        start(navController, spot, action, bundle)
    }

    /**
     * Only an AppCompatActivity's top-level fragments are searched, so a nested NavHostFragment is
     * not found. Any exception during the lookup yields null.
     */
    private fun findNavControllerOrNull(activity: Activity): NavController? {
        return runCatching {
            val navHostFragment = (activity as? AppCompatActivity)
                ?.supportFragmentManager
                ?.fragments
                ?.firstOrNull { it is NavHostFragment } ?: return@runCatching null
            navHostFragment.findNavController()
        }.getOrNull()
    }

    private fun start(navController: NavController, spot: String, action: Action?, bundle: Bundle?) {
        runCatching {
            // Arguments are layered as variant extras, then source, then the action's values, then
            // the caller bundle. On a key collision the caller's value wins.
            val args = extras().apply {
                putString("source", spot)
                action?.applyToBundle(this)
                bundle?.let { putAll(it) }
            }
            navController.navigate(destination, args)
        }.onFailure {
            Logger.instance.error("NavigationScreenVariant launch failed", it)
        }
    }
}
