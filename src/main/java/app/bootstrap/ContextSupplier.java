/*
 * Produces a lazy value picked by kind: kind 0 gives the shared preferences named
 * install_referrer_data, and any other kind gives ServiceLocator.create for the same context.
 */
package app.bootstrap;

import helpers.SharedPrefsUtil;

import locator.ServiceLocator;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * ContextSupplier
 */
public final class ContextSupplier implements Function0 {
  public final int kind;
  public final Context context;

  public ContextSupplier(int k, Context context) {
    kind = k;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    // Only 0 is matched; every other value, negative ones included, falls through to the
    // ServiceLocator branch.
    switch (kind) {
      case 0:
        return SharedPrefsUtil.getPrefs(context, "install_referrer_data");
      default:
        return ServiceLocator.create(context);
    }
  }
}
