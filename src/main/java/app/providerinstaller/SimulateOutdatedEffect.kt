/*
 * Saves the switch's current value to the shared store; DataStore's edit suspends until
 * SimulateOutdatedEffectEdit's change with that value is written.
 */
package app.providerinstaller

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit

suspend fun simulateOutdatedEffect(
    store: SecurityProviderDataStore,
    simulated: MutableState<Boolean>
) {
    val booleanValue = simulated.value
    val context = store.context
    with(ProviderInstallerDefs) { context.preferencesDataStore }.edit(SimulateOutdatedEffectEdit(booleanValue))
}
