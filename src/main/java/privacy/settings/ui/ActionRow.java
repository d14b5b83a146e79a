/*
 * Two-argument function object that, given a composer, calls SettingsTopBarKt.SettingsTopBar with
 * its stored modifier, onClick, onDismiss and flags, then returns I_2.a.
 */
package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;
import Pf.p_2;

public final class ActionRow implements p_2 {
   public final androidx.compose.ui.d_2 modifier;
   public final a_2 onClick;
   public final a_2 onDismiss;
   public final int flags;

   public ActionRow(androidx.compose.ui.d_2 modifier, a_2 onClick, a_2 onDismiss, int flags) {
      this.modifier = modifier;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
      // changedArg is ignored; flags with its lowest bit set, so 4 becomes 5, goes through
      // jb.b_2.v.
      int changed = jb.b_2.v(this.flags | 1);
      a_2 click = this.onClick;
      a_2 dismiss = this.onDismiss;
      SettingsTopBarKt.SettingsTopBar(this.modifier, click, dismiss, composer, changed);
      return I_2.a;
   }
}
