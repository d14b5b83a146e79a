/*
 * Immutable state for the privacy settings screen: a loading flag, observable on/off values keyed
 * by category and by tracker name, and an optional pending navigation.
 */
package privacy.settings.ui

import androidx.lifecycle.LiveData
import app.holder3.Category

data class PrivacySettingsViewState(
    val isLoading: Boolean = false,
    val categoryPreferences: Map<Category, LiveData<Boolean>> = emptyMap(),
    val trackerPreferences: Map<String, LiveData<Boolean>> = emptyMap(),
    val nextNavDestination: PrivacyNavDestination? = null,
) {
    /**
     * A closed set of exits: open a url, or close.
     */
    sealed interface PrivacyNavDestination {
        data class Url(val value: String) : PrivacyNavDestination
        data class Close(val shouldDismissBanner: Boolean) : PrivacyNavDestination
    }
}
