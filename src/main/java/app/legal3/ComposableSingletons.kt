/*
 * Exposes one shared composable lambda instance, keyed by a fixed integer, wrapping EmptyContent,
 * which draws nothing for any LegalState it receives.
 */
package app.legal3

import app.legal2.LegalState

class ComposableSingletons {
    companion object {
        @JvmField
        val composableLambda1: i0.b_2 = i0.b_2(-1658957117, false, EmptyContent)
    }

    object EmptyContent : (LegalState, androidx.compose.runtime.a_2, Int) -> Unit {
        override fun invoke(it: LegalState, composer: androidx.compose.runtime.a_2, changed: Int) {
            // Nothing to draw; skip the group when nothing changed
            if ((changed and 0x11) == 16 && composer.t()) {
                composer.v()
            }
        }
    }
}
