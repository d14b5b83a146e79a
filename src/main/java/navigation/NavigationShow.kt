package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/** The forgot-password screen's name for safeNavigate: shows [directions] if the current destination has the action. */
fun NavController.show(directions: NavDirections, navOptions: NavOptions?) = safeNavigate(directions, navOptions)
