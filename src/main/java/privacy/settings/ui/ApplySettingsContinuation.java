/*
 * Continuation for PrivacySettingsViewModel.applySettings: invokeSuspend stores the result it is
 * resumed with, sets the sign bit of label and re-enters applySettings through
 * access$applySettings, passing itself.
 */
package privacy.settings.ui;

import java.util.Iterator;

@Hf.e_2(
        c = "com.dormevan.legal.privacy.ui.settings.PrivacySettingsViewModel",
        f = "PrivacySettingsViewModel.kt",
        l = {145, 147},
        m = "applySettings"
)
public final class ApplySettingsContinuation extends Hf.c_2 {
   public Object L$0;
   public Iterator L$1;
   public Object result;
   public int label;
   public final PrivacySettingsViewModel viewModel;

   public ApplySettingsContinuation(PrivacySettingsViewModel viewModel, Hf.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing Integer.MIN_VALUE keeps the low bits of label, so label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return PrivacySettingsViewModel.access$applySettings(this.viewModel, this);
   }
}
