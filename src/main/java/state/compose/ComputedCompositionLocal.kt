/*
 * A composition local whose default value is computed from the accessor scope on every read
 * through ComputedValueHolder. The default provider passed to the base class raises a runtime
 * error if it is ever invoked.
 */
package state.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.composeRuntimeError

class ComputedCompositionLocal<T>(compute: CompositionLocalAccessorScope.() -> T) :
    ProvidableCompositionLocal<T>(DefaultProvider) {

    val holder = ComputedValueHolder(compute)

    override val defaultValueHolder: ValueHolder<T>
        get() = holder

    override fun defaultProvidedValue(value: T): ProvidedValue<T> {
        return ProvidedValue(this, value, value == null, null, true)
    }

    object DefaultProvider : Function0<Nothing> {
        override fun invoke(): Nothing {
            composeRuntimeError("Unexpected call to default provider")
        }
    }
}
