package privacy.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Performs no work, and every call returns Unit.
 */
public final class EmptyAction implements Function0 {
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
