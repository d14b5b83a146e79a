/*
 * Picks a result by kind: 0 gives an end-of-input message naming the unparsed string, and any
 * other kind reads the store's position.
 */
package app.flow

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.selection.PurchaseStore

class ResultSupplier(val target: Any?, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> "Unexpected end of input: yet to parse '" + (target as ColorUtils<*>).string + "'"
            else -> {
                @Suppress("UNCHECKED_CAST")
                val value = ((target as PurchaseStore).positionState as State<Offset?>).value
                // A null position falls back to Offset.Unspecified, so invoke never returns null.
                value ?: Offset.Unspecified
            }
        }
    }
}
