package app.providerinstaller

import androidx.datastore.preferences.core.MutablePreferences

/** The edit that stores the simulate-outdated flag. Written from its caller, simulateOutdatedEffect. */
class SimulateOutdatedEffectEdit(private val simulated: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ProviderInstallerDefs.simulateOutdatedKey] = simulated
    }
}
