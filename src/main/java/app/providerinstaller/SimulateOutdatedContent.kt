package app.providerinstaller

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class SimulateOutdatedContent(val context: Context) : Function2<Composer, Int, Unit> {

    override fun `invoke`(composer: Composer, revision: Int) {
        // A revision of 2 with a skipping composer means no inputs changed, so the whole body is
        // skipped.
        if ((revision and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val store = SecurityProviderDataStore(context)
            val storedState = q2.b_2.a(store.mappedFlow, null, composer)
            val value = storedState.value as Boolean?
            if (value != null) {
                composer.startReplaceableGroup(-2120487152)
                var remembered: Any? = composer.rememberedValue()
                // Seeded from the first stored value only. Later emissions don't reset the
                // remembered state.
                if (remembered == Composer.Companion.Empty) {
                    remembered = mutableStateOf(value)
                    composer.updateRememberedValue(remembered)
                }
                val checkedState = remembered as MutableState<Any?>
                composer.endReplaceableGroup()
                val modifier = androidx.compose.foundation.layout.d_2.e(Modifier, 2)
                val booleanValue = storedState.value as Boolean
                composer.startReplaceableGroup(-2120479404)
                var onCheckedChange: Any? = composer.rememberedValue()
                if (onCheckedChange == Composer.Companion.Empty) {
                    onCheckedChange = StateUpdater(checkedState, 0)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                R.H1_2.a(booleanValue, onCheckedChange as (Boolean) -> Unit, modifier, false, null, composer, 432)
                val value2 = checkedState.value as Boolean
                composer.startReplaceableGroup(-2120474482)
                val changed = composer.changed(store)
                var effect: Any? = composer.rememberedValue()
                // A new store is created on every composition, and it has no equals override, so
                // changed can be true each time and the block is rebuilt.
                if (changed || effect == Composer.Companion.Empty) {
                    val block: suspend CoroutineScope.() -> Unit = {
                        simulateOutdatedEffect(store, checkedState as MutableState<Boolean>)
                    }
                    effect = block
                    composer.updateRememberedValue(effect)
                }
                composer.endReplaceableGroup()
                state.compose.K_2.d(effect as suspend CoroutineScope.() -> Unit, composer, value2)
            }
        }
    }
}
