package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;

import state.compose.h0_2;

public final class ClearValueAction implements a_2 {
    @Override
    public final Object invoke() {
      // Every call writes null into the held state before returning I_2.a.
      Object value = null;
      this.state.setValue(value);
      return I_2.a;
    }

    public final h0_2 state;

   public ClearValueAction(h0_2 state) {
      this.state = state;
   }
}
