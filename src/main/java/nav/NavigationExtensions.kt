package nav

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import extensions.safeNavigateWithDirections

/** Navigates with [directions] only when the current destination has its action. */
fun NavController.navigateWithDirections(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)

fun NavController.navigateUtil(directions: NavDirections, navOptions: NavOptions? = null) =
    safeNavigateWithDirections(directions, navOptions)
