/*
 * Reads the simulate-outdated flag as a Flow<Boolean>: MappedFlow collects the preferences stream
 * and MappingCollector turns each snapshot into the flag's value before passing it on.
 */
package app.providerinstaller

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecurityProviderDataStore(val context: Context) {

    val mappedFlow: Flow<Boolean> = MappedFlow(with(ProviderInstallerDefs) { context.preferencesDataStore }.data)


    class MappedFlow(private val source: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MappingCollector(collector))
        }


        class MappingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                val stored = value[ProviderInstallerDefs.simulateOutdatedKey]
                // An absent key reads as false, so a fresh store reports no simulated outdated
                // provider.
                val simulated = stored ?: false
                downstream.emit(simulated)
            }
        }
    }
}
