package privacy.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Date;

public final class UnitOrTimestamp implements Function0 {
   public final int mode;

   public UnitOrTimestamp(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object invoke() {
      int kind = mode;
      // Mode 0 yields Unit. Any other mode yields epoch seconds as a Double, so 1500 ms gives
      // 1.5.
      return kind == 0 ? (Object) Unit.INSTANCE : (Object) (new Date().getTime() / 1000D);
   }
}
