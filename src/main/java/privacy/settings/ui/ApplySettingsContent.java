/*
 * Two-argument function object that, given a composer, calls
 * PrivacySettingsScreenKt.PrivacySettingsScreen with the view model, settings, modifier, three
 * booleans, six strings and eight callbacks stored at construction, in that order, then returns
 * I_2.a. The changedArg parameter is never read; both change masks come from the stored ints.
 */
package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;
import Pf.l_2;
import Pf.p_2;

public final class ApplySettingsContent implements p_2 {
   public final androidx.compose.ui.d_2 modifier;
   public final boolean isEnabled;
   public final boolean isChecked;
   public final boolean isCompact;
   public final String title;
   public final String subtitle;
   public final String description;
   public final String actionLabel;
   public final String privacyUrl;
   public final String termsUrl;
   public final l_2 onBack;
   public final p_2 onToggle;
   public final p_2 onChange;
   public final p_2 onConfirm;
   public final a_2 onClick;
   public final a_2 onDismiss;
   public final a_2 onAction;
   public final l_2 onSelect;
   public final int titleRes;
   public final int flags;
   public final com.dormevan.legal.privacy.ui.settings.b_2 settings;
   public final PrivacySettingsViewModel viewModel;

   /**
    * The parameter order puts viewModel and settings first, unlike the field order, and invoke
    * passes them in this constructor order, so a new argument must be added in the same position
    * in both places.
    */
   public ApplySettingsContent(PrivacySettingsViewModel viewModel, com.dormevan.legal.privacy.ui.settings.b_2 settings, androidx.compose.ui.d_2 modifier, boolean isEnabled, boolean isChecked, boolean isCompact, String title, String subtitle, String description, String actionLabel, String privacyUrl, String termsUrl, l_2 onBack, p_2 onToggle, p_2 onChange, p_2 onConfirm, a_2 onClick, a_2 onDismiss, a_2 onAction, l_2 onSelect, int titleRes, int flags) {
      this.viewModel = viewModel;
      this.settings = settings;
      this.modifier = modifier;
      this.isEnabled = isEnabled;
      this.isChecked = isChecked;
      this.isCompact = isCompact;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.actionLabel = actionLabel;
      this.privacyUrl = privacyUrl;
      this.termsUrl = termsUrl;
      this.onBack = onBack;
      this.onToggle = onToggle;
      this.onChange = onChange;
      this.onConfirm = onConfirm;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onAction = onAction;
      this.onSelect = onSelect;
      this.titleRes = titleRes;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
      // titleRes, with its lowest bit set, goes through jb.b_2.v to become the first mask, while
      // flags passes unchanged as the second; titleRes 6 yields v(7).
      int changed = jb.b_2.v(this.titleRes | 1);
      l_2 select = this.onSelect;
      int changed1 = this.flags;
      // The composer and the two masks go last, after every stored value.
      PrivacySettingsScreenKt.PrivacySettingsScreen(this.viewModel, this.settings, this.modifier, this.isEnabled, this.isChecked, this.isCompact, this.title, this.subtitle, this.description, this.actionLabel, this.privacyUrl, this.termsUrl, this.onBack, this.onToggle, this.onChange, this.onConfirm, this.onClick, this.onDismiss, this.onAction, select, composer, changed, changed1);
      return I_2.a;
   }
}
