/*
 * Maps each preferences snapshot to the string form of the value under the store's settings hash
 * key. A missing key gives null.
 */
package oracle

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsHashCollector<T>(
    private val delegate: FlowCollector<String?>,
    private val store: OracleResponseDataStoreImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Preferences
        delegate.emit(value[store.settingsHashKey]?.toString())
    }
}
