/*
 * Two-argument function object holding every input for
 * com.dormevan.legal.privacy.ui.settings.a_2.a: section and item-state collections, three h0_2
 * states, five booleans, six strings, six callbacks and a style. Given a composer, it forwards all
 * of them in constructor order, adds the composer and three change masks, and returns I_2.a;
 * changedArg is ignored.
 */
package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;
import Pf.l_2;
import Pf.p_2;

import state.compose.h0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SettingsContent implements p_2 {
   /**
    * sections and itemStates are a raw ArrayList and LinkedHashMap, so element types are not
    * checked here and mismatches surface only where the callee reads them.
    */
   public final ArrayList sections;
   public final LinkedHashMap itemStates;
   public final h0_2 timeState;
   public final h0_2 dateState;
   public final h0_2 dialogState;
   public final boolean showDialog;
   public final androidx.compose.ui.d_2 modifier;
   public final boolean isEnabled;
   public final boolean isChecked;
   public final boolean showToggle;
   public final boolean isCompact;
   public final String title;
   public final String subtitle;
   public final String description;
   public final String actionLabel;
   public final String privacyUrl;
   public final String termsUrl;
   public final a_2 onClick;
   public final a_2 onDismiss;
   public final a_2 onConfirm;
   public final l_2 onSelect;
   public final p_2 onToggle;
   public final p_2 onChange;
   public final com.dormevan.legal.privacy.ui.settings.b_2 style;
   public final int titleRes;
   public final int textRes;
   public final int flags;

   /**
    * Constructor and call share one argument order, sections first and style last; the three
    * trailing ints never reach the call directly, only as masks.
    */
   public SettingsContent(ArrayList sections, LinkedHashMap itemStates, h0_2 timeState, h0_2 dateState, h0_2 dialogState, boolean showDialog, androidx.compose.ui.d_2 modifier, boolean isEnabled, boolean isChecked, boolean showToggle, boolean isCompact, String title, String subtitle, String description, String actionLabel, String privacyUrl, String termsUrl, a_2 onClick, a_2 onDismiss, a_2 onConfirm, l_2 onSelect, p_2 onToggle, p_2 onChange, com.dormevan.legal.privacy.ui.settings.b_2 style, int titleRes, int textRes, int flags) {
      this.sections = sections;
      this.itemStates = itemStates;
      this.timeState = timeState;
      this.dateState = dateState;
      this.dialogState = dialogState;
      this.showDialog = showDialog;
      this.modifier = modifier;
      this.isEnabled = isEnabled;
      this.isChecked = isChecked;
      this.showToggle = showToggle;
      this.isCompact = isCompact;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.actionLabel = actionLabel;
      this.privacyUrl = privacyUrl;
      this.termsUrl = termsUrl;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.onSelect = onSelect;
      this.onToggle = onToggle;
      this.onChange = onChange;
      this.style = style;
      this.titleRes = titleRes;
      this.textRes = textRes;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
      // Only titleRes gets its lowest bit forced on; textRes and flags go through jb.b_2.v as they
      // are, so titleRes 6, textRes 6 and flags 0 yield v(7), v(6) and v(0).
      int changed = jb.b_2.v(this.titleRes | 1);
      int changed1 = jb.b_2.v(this.textRes);
      int changed2 = jb.b_2.v(this.flags);
      // The composer and three masks follow the stored values as the last four arguments.
      com.dormevan.legal.privacy.ui.settings.a_2.a(this.sections, this.itemStates, this.timeState, this.dateState, this.dialogState, this.showDialog, this.modifier, this.isEnabled, this.isChecked, this.showToggle, this.isCompact, this.title, this.subtitle, this.description, this.actionLabel, this.privacyUrl, this.termsUrl, this.onClick, this.onDismiss, this.onConfirm, this.onSelect, this.onToggle, this.onChange, this.style, composer, changed, changed1, changed2);
      return I_2.a;
   }
}
