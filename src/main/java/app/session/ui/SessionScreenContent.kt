/*
 * Adapts a three-argument call into a SessionScreen composition, taking the composer from the
 * second argument and the change flags from the third.
 */
package app.session.ui

import androidx.compose.runtime.Composer
import app.core.functions.ThreeArgFunction
import app.experiments2.SessionScreen
import app.ui.compose.ComposableContent

class SessionScreenContent(private val sessionScreen: ComposableContent) : ThreeArgFunction {
    override fun invoke(
        p1: Any, p2: Any, p3: Any
    ) {
        (p2 as Composer)
        // These casts throw ClassCastException if p2 is not a Composer or p3 is not an Int.
        val composer: Composer = p2
        (p3 as Int)
        val changed: Int = p3

        // Nothing changed and the composer may skip: jump past this group.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SessionScreen(sessionScreen, composer, 0)
        }
    }
}
