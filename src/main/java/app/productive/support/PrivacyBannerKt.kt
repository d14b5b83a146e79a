/*
 * Draws the privacy banner from the view model's state and turns the state's pending navigation
 * destination into a call to one of the navigation callbacks. Each click handler wraps the view
 * model together with the caller's optional callback. After a destination is handled, it is
 * cleared through the view model, so each destination triggers navigation once.
 */
package app.productive.support

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormevan.legal.privacy.ui.banner.BannerStyle
import com.dormevan.legal.privacy.ui.banner.banner

@Composable
fun privacyBanner(
viewModel: PrivacyBannerViewModel,
style: BannerStyle,
modifier: Modifier,
navigateToPrivacySettings: () -> Unit,
navigateAway: () -> Unit,
openUrl: (String, Context) -> Unit = StartBrowserFunction,
onAcceptAll: () -> Unit = {},
onReject: () -> Unit = {},
onCustomize: () -> Unit = {},
onAccept: () -> Unit = {},
)
{
val context = LocalContext.current
val state by viewModel.state.collectAsState()
// remember, keyed on the view model and the callback, keeps the same handler objects across
// recompositions and rebuilds them only when either key changes.
val onAcceptAllClick = remember(viewModel, onAcceptAll) { AcceptAllAction(viewModel, onAcceptAll) }
val onRejectClick = remember(viewModel, onReject) { RejectAction(0, viewModel, onReject) }
val onCustomizeClick = remember(viewModel, onCustomize) { CustomizeAction(0, viewModel, onCustomize) }
val onAcceptClick = remember(viewModel, onAccept) { AcceptAction(0, viewModel, onAccept) }

banner(
modifier = modifier,
style = style,
loading = state.isLoading,
onAcceptAll = onAcceptAllClick,
onReject = onRejectClick,
onCustomize = onCustomizeClick,
onAccept = onAcceptClick
)

val navDestination = state.nextNavDestination
if (navDestination != null) {
// Runs in an effect keyed on the destination, so a recomposition that still sees this destination
// does not call the navigation again.
LaunchedEffect(navDestination) {
// By default, Url goes to StartBrowserFunction, which receives the composition's context.
when (navDestination) {
is PrivacyBannerState.NavDestination.PrivacySettings -> navigateToPrivacySettings()
is PrivacyBannerState.NavDestination.Close -> navigateAway()
is PrivacyBannerState.NavDestination.Url -> openUrl(navDestination.value, context)
}
// Clears the destination so it is handled only once.
viewModel.executeTaskWhileLoading(viewModel.state.value.copy(nextNavDestination = null))
}
}
}
