/*
 * invoke builds a fresh instance through create and runs invokeSuspend with I_2.a, which passes
 * "privacy_settings_cancel" to viewModel.analytics.a and returns a CloseDestination built with
 * false, with no suspension point.
 */
package privacy.settings.ui;

import Af.I_2;
import Af.t_2;
import Pf.l_2;

@Hf.e_2(
        c = "com.dormevan.legal.privacy.ui.settings.PrivacySettingsViewModel$onBackClicked$1",
        f = "PrivacySettingsViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnBackClickedContinuation extends Hf.i_2 implements l_2 {
   public final PrivacySettingsViewModel viewModel;

   public OnBackClickedContinuation(PrivacySettingsViewModel viewModel, Ff.e_2<? super OnBackClickedContinuation> completion) {
      super(1, (Ff.e_2) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Ff.e_2<I_2> create(Ff.e_2<?> completion) {
      return (Ff.e_2<I_2>) (Ff.e_2) new OnBackClickedContinuation(this.viewModel, (Ff.e_2) completion);
   }

   @Override
   public final Object invoke(Object completion) {
      // Each call gets its own instance from create, so no state carries over between invocations.
      return ((OnBackClickedContinuation) this.create((Ff.e_2) completion)).invokeSuspend(I_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = Gf.a_2.COROUTINE_SUSPENDED;
      // t_2.b(result) runs before the analytics call, so it acts on the incoming result before any
      // event name is passed on.
      t_2.b(result);
      this.viewModel.analytics.a("privacy_settings_cancel");
      return new PrivacySettingsState.PrivacyNavDestination.CloseDestination(false);
   }
}
