package navutils

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import extensions.safeNavigateWithDirections

/** Navigates with [directions] only when the current destination of [navController] has its action. */
fun navigateWithDirections(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
    navController.safeNavigateWithDirections(directions, navOptions)
