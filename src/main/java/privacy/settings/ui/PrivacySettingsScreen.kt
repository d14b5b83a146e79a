/*
 * Shows the privacy settings screen by collecting the view model's state and turning each category
 * and tracker LiveData into Compose state. It hands these, the text and visibility options and a
 * set of callbacks to TrackerSettingsContent. Each button callback runs the view model's handler
 * through executeTaskWhileLoading and then calls the caller's matching hook. After the content is
 * laid out, a pending navigation destination in the state is carried out and then cleared.
 */
package privacy.settings.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.MutableLiveData
import app.holder3.Category
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle
import com.dormevan.legal.privacy.ui.settings.TrackerSettingsContent

/** The LiveData's value as Compose state (the runtime-livedata artifact's observeAsState is not in the build). */
@Composable
private fun LiveData<Boolean>.observeAsState(initial: Boolean) = remember(this) { asFlow() }.collectAsState(initial)

@Composable
public fun PrivacySettingsScreen(
    viewModel: PrivacySettingsViewModel,
    style: PrivacySettingsStyle,
    modifier: Modifier = Modifier,
    isAcceptAllVisible: Boolean = true,
    isRejectAllVisible: Boolean = true,
    isSaveVisible: Boolean = true,
    title: String? = null,
    description: String? = null,
    acceptAllText: String? = null,
    rejectAllText: String? = null,
    saveText: String? = null,
    footerText: String? = null,
    navigateAway: (Boolean) -> Unit,
    openUrl: (String, Context) -> Unit = BrowserLauncher.instance,
    onCategoryToggled: (Category, Boolean) -> Unit = { _, _ -> },
    onTrackerToggled: (String, Boolean) -> Unit = { _, _ -> },
    onAcceptAllClicked: () -> Unit = {},
    onRejectAllClicked: () -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
) {
    // Each new state emitted by the view model recomposes the screen, so the LiveData lookups
    // below are redone against the latest maps.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    // A category with no entry in categoryPreferences falls back to a new LiveData holding false,
    // so its switch shows as off.
    val analyticsEnabled =
        (state.categoryPreferences[Category.ANALYTICS] ?: MutableLiveData(false)).observeAsState(false)
    val profilingEnabled =
        (state.categoryPreferences[Category.PROFILING] ?: MutableLiveData(false)).observeAsState(false)
    // Technical trackers start as enabled until the stored value is observed
    val technicalEnabled =
        (state.categoryPreferences[Category.TECHNICAL] ?: MutableLiveData(false)).observeAsState(true)

    // Each tracker name gets its own observed state, shown as off until its LiveData emits.
    val trackerStates = state.trackerPreferences.mapValues { it.value.observeAsState(false) }

    TrackerSettingsContent(
        viewModel.trackerItems,
        trackerStates,
        technicalEnabled,
        analyticsEnabled,
        profilingEnabled,
        state.isLoading,
        modifier,
        false,
        isAcceptAllVisible,
        isRejectAllVisible,
        isSaveVisible,
        title,
        description,
        acceptAllText,
        rejectAllText,
        saveText,
        footerText,
        {
            // The view model's handler is wrapped by executeTaskWhileLoading, and the caller's
            // hook is invoked after that call returns.
            viewModel.executeTaskWhileLoading { viewModel.onAcceptAllClicked() }
            onAcceptAllClicked()
        },
        {
            viewModel.executeTaskWhileLoading { viewModel.onDenyNonEssentialClicked() }
            onRejectAllClicked()
        },
        {
            viewModel.executeTaskWhileLoading { viewModel.onSaveClicked() }
            onSaveClicked()
        },
        { link ->
            viewModel.executeTaskWhileLoading { viewModel.onPrivacyPolicyLinkClicked() }
            onLinkClicked(link)
        },
        { category: Category, enabled: Boolean ->
            // The category's switch and those of all its trackers take the new value.
            viewModel.categoryEnabledStates[category]?.value = enabled
            // Trackers are matched to the category through their category field and addressed by
            // name in trackerEnabledStates; a name with no entry there is skipped.
            viewModel.trackerItems.filter { it.category == category }
                .forEach { viewModel.trackerEnabledStates[it.name]?.value = enabled }
            onCategoryToggled(category, enabled)
        },
        { trackerId, enabled ->
            viewModel.setTrackerEnabled(viewModel.trackerItems.first { it.name == trackerId }, enabled)
            onTrackerToggled(trackerId, enabled)
        },
        style
    )

    // Handle a pending navigation event, then clear it from the state
    val dest = state.nextNavDestination
    // A null destination means nothing is pending and the screen only draws.
    if (dest != null) {
        when (dest) {
            is PrivacySettingsViewState.PrivacyNavDestination.Close -> {
                // shouldDismissBanner is passed on so the caller decides whether the banner should
                // also go away.
                navigateAway(dest.shouldDismissBanner)
            }

            is PrivacySettingsViewState.PrivacyNavDestination.Url -> {
                // The URL opener gets the composition's context, taken from LocalContext above.
                openUrl(dest.value, context)
            }
        }
        // Clearing the destination after acting on it keeps the same event from being handled
        // again on the next recomposition.
        viewModel.clearNavDestination()
    }
}
