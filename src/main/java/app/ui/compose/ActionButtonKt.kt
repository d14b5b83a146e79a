/*
 * Composes an action button that forwards the click callback and modifier to T_2.a with a content
 * lambda built from the color, and skips that work when the composer reports no input changed.
 */
package app.ui.compose

import X.T_2
import i0.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun ActionButton(onClick: Function0<Unit>, color: Long, modifier: Modifier?, composer: Composer, changed: Int) {
    val start = composer.startRestartGroup(-1199507230)
    var allBits = changed
    if ((changed and 6) == 0) {
        allBits = (if (start.changedInstance(onClick)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        allBits = allBits or (if (start.changed(color)) 0x20 else 0x10)
    }
    if ((changed and 0x180) == 0) {
        allBits = allBits or (if (start.changed(modifier)) 0x100 else 0x80)
    }
    // Each parameter owns two change bits, and 0x92 means all three are unchanged with bit 0
    // clear: changed = 0 with equal inputs gives 0x2|0x10|0x80 = 0x92.
    val needsSkip = (allBits and 0x93) == 0x92
    if (!needsSkip || !start.skipping) {
        val content = ActionButtonContent(color)
        T_2.a(
            onClick, modifier, false, null, c_2.b(-1921432603, content, start),
            start, (allBits and 0xe) or 0x30000 or ((allBits shr 3) and 0x70), 0x1c
        )
    } else {
        start.skipToGroupEnd()
    }
    start.endRestartGroup()?.updateScope(ActionButtonBlock(onClick, color, modifier, changed))
}
