package app.config.strings

import androidx.core.content.edit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Simple billing state persister. Once a collector got boolean each time it saves it to prefs.
 */
class BillingStatePersister<T>(private val preferences: PreferenceStore) : FlowCollector<T> {
    /**
     * Every value overwrites "billing.state". A value of T that is not a Boolean fails the cast.
     */
    override suspend fun emit(value: T) {
        preferences.preferences.edit {
            putBoolean("billing.state", value as Boolean)
        }
    }
}
