/*
 * Banner UI state: a loading flag plus an optional next destination, where Url carries the address
 * to open.
 */
package app.productive.support

data class PrivacyBannerViewState(
    val isLoading: Boolean = false,
    val nextNavDestination: NavDestination? = null
) {
    sealed interface NavDestination {
        data object Close : NavDestination
        data class Url(val value: String) : NavDestination
        data object PrivacySettings : NavDestination
    }
}
