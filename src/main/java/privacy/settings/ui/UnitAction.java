package privacy.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Behaves the same as EmptyAction: no side effects, and it returns Unit.
 */
public final class UnitAction implements Function0 {
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
