/*
 * Row-scoped composable content that passes the label "Apply and restart", the composer and fixed
 * arguments to D1_2.b, unless the group can be skipped.
 */
package zenrotec

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import X.D1_2

internal object ApplyAndRestartButtonContent: Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        // With these change bits and a skipping composer, the group is skipped rather than emitted
        // again.
        if (p3 and 0x11 == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            D1_2.b(
                "Apply and restart",
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                p2,
                6,
                0,
                131070
            )
        }
    }
}
