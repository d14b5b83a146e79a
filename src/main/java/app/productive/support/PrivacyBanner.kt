package app.productive.support

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.links.LinkOpener
import com.dormevan.legal.privacy.ui.banner.BannerStyle
import com.dormevan.legal.privacy.ui.banner.banner

/**
 * The privacy banner bound to its view model: "accept all" stores consent for every tracker,
 * "customize" runs [onSettingsClick]; refuse, close and a Close destination run
 * [onCloseClick], and a Url destination opens the link.
 */
@Composable
fun PrivacyBanner(
    state: PrivacyBannerViewModel,
    style: BannerStyle,
    modifier: Modifier,
    onCloseClick: () -> Unit,
    onSettingsClick: () -> Unit,
    openUrl: (String, Context) -> Unit = { url, context -> LinkOpener.open(context, url) },
) {
    val context = LocalContext.current
    val viewState by state.state.collectAsState()
    banner(
        modifier = modifier,
        style = style,
        loading = viewState.isLoading,
        onAcceptAll = { state.onAcceptAllClicked() },
        onReject = onCloseClick,
        onCustomize = onSettingsClick,
        onAccept = { state.onAcceptAllClicked() },
        onPrivacyPolicyClick = { state.onPrivacyPolicyLinkClicked() },
        onClose = onCloseClick,
    )
    val destination = viewState.nextNavDestination
    LaunchedEffect(destination) {
        when (destination) {
            is PrivacyBannerViewState.NavDestination.Close -> onCloseClick()
            is PrivacyBannerViewState.NavDestination.Url -> openUrl(destination.value, context)
            is PrivacyBannerViewState.NavDestination.PrivacySettings -> onSettingsClick()
            null -> Unit
        }
        // Cleared once handled, so that the same destination asked again (the link tapped again) is handled again.
        if (destination != null) state.executeTaskWhileLoading { null }
    }
}
