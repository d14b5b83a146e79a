package app.providerinstaller

import android.content.Context
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The debug menu's "Simulate outdated security provider" content: a switch showing the stored flag; turning it
 * writes the flag back. Its decompiled body called Compose through obfuscated names; it is the same body in
 * Compose's source form, which the menu's `composableLambdaInstance` runs as this `(Composer, Int)` function.
 */
class SimulateOutdatedContent(val context: Context) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        val store = SecurityProviderDataStore(context)
        val value = store.mappedFlow.collectAsState(null).value
        if (value != null) {
            // Seeded from the first stored value only. Later emissions don't reset the remembered state.
            val checkedState = remember { mutableStateOf(value) }
            Switch(value, { checkedState.value = it }, Modifier)
            LaunchedEffect(store, checkedState.value) { simulateOutdatedEffect(store, checkedState) }
        }
    }

    override fun `invoke`(composer: Composer, revision: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, revision)
    }
}
