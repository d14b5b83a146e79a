package privacy.settings.ui;

import Af.I_2;
import Pf.a_2;

import java.util.Date;

public final class UnitOrTimestampAlt implements a_2 {

    public final int mode;

   public UnitOrTimestampAlt(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object invoke() {
      int kind = mode;
      // Mode 0 yields I_2.a. Any other mode yields epoch seconds as a Double, so 1500 ms gives
      // 1.5.
      return kind == 0 ? (Object) I_2.a : (Object) (new Date().getTime() / 1000D);
   }
}
