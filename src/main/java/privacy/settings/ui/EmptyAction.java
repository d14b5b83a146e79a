package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;

/**
 * Performs no work, and every call returns I_2.a.
 */
public final class EmptyAction implements a_2 {
   @Override
   public final Object invoke() {
      return I_2.a;
   }
}
