/*
 * The first argument must be a Composer or the cast throws. The second argument is ignored, and
 * the call always returns Unit.INSTANCE.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import bitmask.BitMaskUtils;

// Re-invokes PrivacyFooter.render with the captured values.
public final class ThemedInvoker implements Function2 {
  public final long start;
  public final long end;

  public ThemedInvoker(int ext, long start, long end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public final Object invoke(Object obj, Object mod) {
    Composer ctx = (Composer) obj;
    // The flag word is always built from the fixed value 1, whatever is passed in.
    int bits = BitMaskUtils.updateFlags(1);
    PrivacyFooter.render(start, end, ctx, bits);
    return Unit.INSTANCE;
  }
}
