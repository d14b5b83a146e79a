/*
 * Two kinds of pass-through. The overloads that take NavDirections hand the directions and options
 * to safeNavigateWithDirections. Those that take an id with args, options and extras hand them to
 * navigateIfDestination. None of them checks, stores or changes anything itself, so a choice
 * between names changes only which parameters must be given.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import extensions.navigateIfDestination
import extensions.safeNavigateWithDirections

// NavController helpers that navigate only if the action exists from the current destination
// (see extensions.navigateIfDestination); the names are the ones the screens import.

fun NavController.safeNavigate(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)

/**
 * This is the only id-based overload with defaults: options and extras are null unless given, so a
 * caller may pass just the id and args.
 */
fun NavController.safeNavigate(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) = navigateIfDestination(resId, args, navOptions, navigatorExtras)

/**
 * This has the same signature and path as the NavDirections form of safeNavigate, and navOptions
 * has no default here either.
 */
fun NavController.navigateSafe(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)

/**
 * Unlike the id-based safeNavigate, all four arguments must be given; nulls are passed on as they
 * are.
 */
fun NavController.navigateSafe(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
) = navigateIfDestination(resId, args, navOptions, navigatorExtras)

/**
 * This has the same parameters and path as the id-based navigateSafe.
 */
fun NavController.safeNavigateTo(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
) = navigateIfDestination(resId, args, navOptions, navigatorExtras)

/**
 * The navigator package declares a navigateTo with this same signature, so the import decides
 * which one a screen calls; both reach safeNavigateWithDirections.
 */
fun NavController.navigateTo(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)

/**
 * This takes the same directions path as the others and adds no animation or options of its own.
 */
fun NavController.navigateSmooth(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)

fun NavController.safeNavigateDirections(directions: NavDirections, navOptions: NavOptions?) =
    safeNavigateWithDirections(directions, navOptions)
