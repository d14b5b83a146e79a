package extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.flow.UtilsFactory

/**
 * Navigates only when [resId] is an action of the current destination or a destination of the
 * graph, so a repeated or late call (the destination has already changed) is ignored instead of
 * making navigate throw.
 */
fun NavController.navigateIfDestination(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
) {
    val current = currentDestination ?: return
    if (current.getAction(resId) != null || graph.findNode(resId) != null) {
        navigate(resId, args, navOptions, navigatorExtras)
    }
}

/** Navigates with [directions] only when the current destination has its action. */
fun NavController.safeNavigateWithDirections(directions: NavDirections, navOptions: NavOptions? = null) =
    UtilsFactory.navigateWithDirections(this, directions, navOptions)
