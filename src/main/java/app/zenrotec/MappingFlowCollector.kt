/*
 * Adapts a Preferences stream to a collector of T. It reads the datastore's overrideKey from each
 * snapshot and forwards that value downstream, or null when the key is unset.
 */
package app.zenrotec

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val datastore: ZenroTecDatastore
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each incoming value must be Preferences, otherwise this throws ClassCastException.
        val prefs = value as Preferences
        val mapped = prefs[datastore.overrideKey]
        @Suppress("UNCHECKED_CAST")
        downstream.emit(mapped as T)
    }
}
