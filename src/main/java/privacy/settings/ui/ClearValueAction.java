package privacy.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ClearValueAction implements Function0 {
    @Override
    public final Object invoke() {
      // Every call writes null into the held state before returning Unit.
      Object value = null;
      this.state.setValue(value);
      return Unit.INSTANCE;
    }

    public final MutableState state;

   public ClearValueAction(MutableState state) {
      this.state = state;
   }
}
