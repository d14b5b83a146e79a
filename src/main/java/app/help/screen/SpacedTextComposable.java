/*
 * Composable that draws U_2.a with a modifier built by layout.d_2.f from 16 and 8. It then shows a
 * string resource joined with a newline by TextUtils.combine, styled by the l field of the Q1_2
 * read from R1_2.b. Finally it attaches a SpacedTextRecompose to the restart scope.
 */
package app.help.screen;

import R.I1_2;
import R.Q1_2;
import R.R1_2;
import R.U_2;

import text.TextUtils;

public final class SpacedTextComposable {
  public static final void Content(androidx.compose.runtime.a_2 composer, int changed) {
    androidx.compose.runtime.b_2 group = composer.q(628863566);
    // OR-ing 6 always sets bit 1, so the test sees 2 only when bit 0 of changed is clear. For
    // example, changed 0 gives 2 and may skip, while changed 1 gives 3 and always runs.
    if (((changed | 6) & 3) != 2 || !group.t()) {
      U_2.a(androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.d_2.a_2.a, 16.0F, 8.0F), 0L, 0.0F, 0.0F, group, 0);
      // The group opened here is closed immediately, with no content between.
      group.K(677386714);
      group.T(false);
      String text = TextUtils.combine("\n", B3.a_2.w(group, 2132017538));
      I1_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Q1_2)group.h(R1_2.b)).l, group, 0, 0, 65534);
    } else {
      group.v();
    }

    androidx.compose.runtime.g_2 scope = group.V();
    if (scope != null) {
      scope.d = new SpacedTextRecompose(changed);
    }
  }
}
