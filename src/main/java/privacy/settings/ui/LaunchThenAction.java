/*
 * Parameterless function object that launches a new DenyNonEssentialContinuation on its view
 * model, then invokes onDone and returns I_2.a, always in that order.
 */
package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;

public final class LaunchThenAction implements a_2 {
    @Override
    public final Object invoke() {
      this.viewModel.launch(new DenyNonEssentialContinuation(this.viewModel, null));
      this.onDone.invoke();
      return I_2.a;
    }

    public final a_2 onDone;

    public final PrivacySettingsViewModel viewModel;

   public LaunchThenAction(PrivacySettingsViewModel viewModel, a_2 onDone) {
      this.viewModel = viewModel;
      this.onDone = onDone;
   }
}
