package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;

/**
 * Behaves the same as EmptyAction: no side effects, and it returns I_2.a.
 */
public final class UnitAction implements a_2 {
   @Override
   public final Object invoke() {
      return I_2.a;
   }
}
