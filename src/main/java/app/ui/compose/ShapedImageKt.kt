/*
 * Draws a drawable resource clipped to a shape: it resolves the resource through b_2.a and hands
 * the result, with the clipped modifier, to c0_2.a. Unchanged inputs let the composer skip the
 * work.
 */
package app.ui.compose

import A.c0_2
import J0.j_2
import R0.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

fun ShapedImage(drawableRes: Int, shape: Shape, modifier: Modifier, composer: Composer, changed: Int) {
    val start = composer.startRestartGroup(-1975028763)
    val bits = (if (start.changed(drawableRes)) 4 else 2) or changed or (if (start.changed(shape)) 0x20 else 0x10) or (if (start.changed(modifier)) 0x100 else 0x80)
    val needsSkip = (bits and 0x93) == 0x92
    if (!needsSkip || !start.skipping) {
        // Only drawableRes's change bits (0xe) are forwarded, since b_2.a receives just the
        // resource id.
        val res = b_2.a(drawableRes, start, bits and 0xe)
        val contentScale = j_2.a_2.b
        val clipped = modifier.clip(shape)
        c0_2.a(res, "", clipped, null, contentScale, 0.0f, start, 0x6030, 0x68)
    } else {
        start.skipToGroupEnd()
    }
    start.endRestartGroup()?.updateScope(ShapedImageBlock(drawableRes, shape, modifier, changed))
}
