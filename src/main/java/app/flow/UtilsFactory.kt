package app.flow

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.delay

/**
 * The app's part of an R8-merged class: guarded navigation and retry with backoff. The library
 * bodies R8 merged into it (gms measurement flags, compose, profileinstaller, protobuf, kotlin
 * type checker, kotlinx-datetime parser) are in UtilsFactoryLibraryParts.kt, left out of the build.
 */
class UtilsFactory {
    companion object {
        @JvmStatic
        fun navigateIfDestination(
            navController: NavController,
            resId: Int,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: FragmentNavigator.Extras?,
        ) {
            // Navigates only when the current destination defines this action, so a repeated or
            // late call is ignored instead of making navigate throw; with no current destination
            // nothing happens.
            if (navController.currentDestination?.getAction(resId) != null) {
                navController.navigate(resId, args, navOptions, navigatorExtras)
            }
        }

        @JvmStatic
        fun navigateWithDirections(navController: NavController, navDirections: NavDirections, navOptions: NavOptions?) {
            if (navController.currentDestination?.getAction(navDirections.actionId) != null) {
                // This overload passes no navigator extras.
                navController.navigate(navDirections.actionId, navDirections.arguments, navOptions, null)
            }
        }

        /**
         * Runs [block] up to [times] times with a growing delay between attempts, stopping early
         * once [shouldStop] accepts a result; the last attempt's result is returned as is.
         */
        @JvmStatic
        suspend fun <T> retryWithBackoff(
            times: Int = 3,
            initialDelay: Long = 500L,
            maxDelay: Long = 30000L,
            factor: Double = 2.0,
            block: suspend (attempt: Int) -> T,
            shouldStop: (attempt: Int, result: T) -> Boolean,
            onRetry: (attempt: Int, result: T) -> Unit = { _, _ -> },
        ): T {
            // The loop calls block up to times times, then a final call with attempt equal to
            // times skips shouldStop, so block runs at most times + 1 times. With the defaults the
            // waits are 500, 1000 and 2000 ms, each capped at maxDelay; times of 0 means one
            // immediate call.
            var currentDelay = initialDelay
            for (attempt in 0 until times) {
                val result = block(attempt)
                if (shouldStop(attempt, result)) {
                    return result
                }
                // onRetry runs before each wait, including the wait ahead of the final call.
                onRetry(attempt, result)
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            return block(times)
        }

    }
}
