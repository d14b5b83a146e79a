/*
 * Always returns the same constant: Unit.INSTANCE when kind is 0, otherwise Boolean.TRUE.
 */
package app.ui.theme;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * ConstantSupplier
 * Returns Unit.INSTANCE for kind 0, otherwise Boolean.TRUE.
 */
public final class ConstantSupplier implements Function0 {
  public final int kind;

  public ConstantSupplier(int k) {
    kind = k;
  }

  @Override
  public final Object invoke() {
    // Any kind other than 0, negative ones included, gives Boolean.TRUE.
    switch (kind) {
      case 0:
        return Unit.INSTANCE;
      default:
        return Boolean.TRUE;
    }
  }
}
