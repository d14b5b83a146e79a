/*
 * These are two pass-throughs: navigateTo sends directions and options to
 * safeNavigateWithDirections, while navigateWithExtras sends an id, args, options and extras to
 * navigateIfDestination.
 */
package navigator

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import extensions.navigateIfDestination
import extensions.safeNavigateWithDirections

/** Navigates with [directions] only when the current destination has its action. */
fun NavController.navigateTo(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)

/**
 * No parameter has a default, so null args, options or extras are passed on as given.
 */
fun NavController.navigateWithExtras(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
) = navigateIfDestination(resId, args, navOptions, navigatorExtras)
