/*
 * Turns each preferences snapshot into its pinned flag and passes it to the wrapped collector,
 * emitting exactly one Boolean per snapshot.
 */
package app.evdaro

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsPinnedCollector(
    private val upstream: FlowCollector<Boolean>,
    private val repository: FloatingButtonRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Not pinned unless a value was stored
        val pinned = value[FloatingButtonRepository.PINNED_KEY]
            ?: false
        upstream.emit(pinned)
    }

}
