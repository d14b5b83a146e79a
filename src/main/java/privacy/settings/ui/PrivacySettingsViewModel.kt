/*
 * Backs a privacy settings screen. It reads the trackers from the legal module's tracker manager,
 * loads stored consents in a coroutine, and builds one `LiveData` per tracker and per category.
 * These maps go into the state and loading is cleared. `setTrackerEnabled` changes only those
 * `LiveData` values, and `syncTrackerStates` later writes them back as consents and reports them.
 * Until the initial load finishes the maps are empty, so toggles made earlier change nothing, and
 * `executeTaskWhileLoading` is ignored because the state starts as loading.
 */
package privacy.settings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.holder3.Category
import com.dormevan.legal.privacy.Tracker
import app.privacy.AnalyticsTracker
import app.privacy.TrackerManager
import app.codec.tertiary.PicoEventParams
import kotlinx.coroutines.launch
import legal.LegalModule
import ui.privacy.BaseViewModel

class PrivacySettingsViewModel(
    internal val legal: LegalModule,
    trackEvent: (name: String, params: PicoEventParams) -> Unit
) : BaseViewModel<PrivacySettingsViewState>(PrivacySettingsViewState(isLoading = true)) {

    /**
     * The tracker list is snapshotted once at construction; later changes to `repository.trackers`
     * are not seen.
     */
    private val repository: TrackerManager = legal.trackerManager
    private val trackers: List<Tracker> = repository.trackers.values.toList()
    internal val analytics = AnalyticsTracker(trackEvent)

    /**
     * Items mirror `trackers` one-to-one and are matched to state maps by name only.
     */
    internal val trackerItems: List<TrackerListItem> = trackers.map {
        TrackerListItem(
            name = it.name,
            category = it.category,
            description = it.description,
            retentionDuration = it.retentionDuration,
            privacyPolicyEntries = it.privacyPolicyEntries
        )
    }

    internal var trackerEnabledStates: Map<String, MutableLiveData<Boolean>> = emptyMap()
    internal var categoryEnabledStates: Map<Category, MutableLiveData<Boolean>> = emptyMap()

    init {
        // Fired once per view model instance, before consents are loaded.
        analytics.track("privacy_settings_displayed")
        viewModelScope.launch {
            val trackerConsents: Map<String, Boolean> = repository.fetchConsents()

            trackerEnabledStates = buildMap {
                // A stored consent takes precedence; a tracker with no stored consent falls back
                // to its `isEnabled` default. Trackers sharing a name end up with a single entry,
                // because the later `put` overwrites the earlier one.
                trackers.forEach { tracker: Tracker ->
                    put(
                        tracker.name,
                        MutableLiveData(trackerConsents[tracker.name] ?: tracker.isEnabled)
                    )
                }
            }

            categoryEnabledStates = buildMap {
                // `TECHNICAL` starts enabled regardless of its trackers. Any other category is
                // enabled when at least one of its trackers is on, so a category with no trackers
                // starts disabled.
                Category.entries.forEach { category ->
                    val enabled: Boolean =
                        category == Category.TECHNICAL || trackerItems.filter { it.category == category }
                            .any { trackerEnabledStates[it.name]?.value == true }

                    put(
                        category,
                        MutableLiveData(enabled)
                    )
                }
            }

            // The state holds the same `LiveData` instances, so later `setTrackerEnabled` changes
            // show up without another `setState`.
            setState(
                state.value.copy(
                    isLoading = false,
                    categoryPreferences = categoryEnabledStates,
                    trackerPreferences = trackerEnabledStates
                )
            )
        }
    }

    /**
     * Sets the UI to a loading state, executes [task] then transitions out of loading state
     * and onto [PrivacySettingsViewState.PrivacyNavDestination] emitted by [task].
     */
    fun executeTaskWhileLoading(task: suspend () -> PrivacySettingsViewState.PrivacyNavDestination) {
        // Calls made while loading are dropped, including during the initial consent load, so only
        // one task runs at a time through this method.
        if (state.value.isLoading) return
        setState(state.value.copy(isLoading = true))

        viewModelScope.launch {
            val destination = task()
            setState(
                state.value.copy(
                    isLoading = false,
                    nextNavDestination = destination
                )
            )
        }
    }

    /**
     * Updates tracker and category states. Does not apply consents.
     */
    fun setTrackerEnabled(tracker: TrackerListItem, isEnabled: Boolean) {
        // A tracker name missing from the map is ignored here, and the category update below then
        // sees no stored value for it.
        trackerEnabledStates[tracker.name]?.value = isEnabled

        // The category is enabled when any of its trackers, including the changed one, is enabled.
        val anyTrackerEnabled: Boolean =
            (trackerItems.filter { it.category == tracker.category && it != tracker }
                .map { trackerEnabledStates[it.name]?.value ?: false } + isEnabled)
                .any { it }
        val categoryState: MutableLiveData<Boolean>? = categoryEnabledStates[tracker.category]
        // The category is written only when its value actually changes, which avoids redundant
        // `LiveData` notifications.
        if ((categoryState?.value ?: false) != anyTrackerEnabled) {
            categoryState?.value = anyTrackerEnabled
        }
    }

    /**
     * Applies the tracker states as consents, then tracks the resulting consents.
     */
    suspend fun syncTrackerStates() {
        // Applies one consent per tracker in list order; a tracker with no loaded state is applied
        // as `false`.
        trackers.forEach { tracker: Tracker ->
            repository.applyConsent(
                tracker.name,
                trackerEnabledStates[tracker.name]?.value == true
            )
        }

        // Consents are fetched again after applying, so analytics receives what the repository now
        // holds rather than the local `LiveData` values.
        analytics.trackConsents(repository.fetchConsents())
    }

    /** Called once the screen has acted on the pending destination, so it runs only once. */
    fun clearNavDestination() = setState(state.value.copy(nextNavDestination = null))
}
