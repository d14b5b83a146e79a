/*
 * Parameterless function object that launches a new PrivacyPolicyLinkContinuation on its view
 * model, then invokes onDone and returns I_2.a, always in that order.
 */
package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;

public final class ResetThenAction implements a_2 {
    @Override
    public final Object invoke() {
      int mask = 7 | 0;
      this.viewModel.launch(new PrivacyPolicyLinkContinuation(this.viewModel, null));
      this.onDone.invoke();
      return I_2.a;
    }

    public final a_2 onDone;

    public final PrivacySettingsViewModel viewModel;

   public ResetThenAction(PrivacySettingsViewModel viewModel, a_2 onDone) {
      this.viewModel = viewModel;
      this.onDone = onDone;
   }
}
