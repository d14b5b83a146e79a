package app.ui.theme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import ui.privacy.PrivacyButtonStyle;

import ui.text.TextStyle2;

import bitmask.BitMaskUtils;

/**
 * Re-invokes {@link ComposeNodeFactory#create} with the captured values.
 */
public final class ModifierLambda implements Function2 {
  public final String label;
  public final PrivacyButtonStyle style;
  public final TextStyle2 textColor;
  public final d_2 modifier;
  public final Function0 onClick;
  public final int flags;

  /**
   * @param label label
   * @param style style
   * @param textColor text style
   * @param modifier modifier
   * @param onClick callback
   * @param flags flags
   */
  public ModifierLambda(String label, PrivacyButtonStyle style, TextStyle2 textColor, d_2 modifier, Function0 onClick, int flags) {
    this.label   =   label;
    this.style =     style;
    this.textColor = textColor;
    this.modifier =  modifier;
    this.onClick =   onClick;
    this.flags =     flags;
  }
  @Override
  public final Object invoke(Object composer, Object changed) {
    // Throws ClassCastException unless the first argument is a Composer; changed is not read.
    Composer ctx = (Composer) composer;
    // The low bit is forced on top of the captured flags before updateFlags, so flags 6 becomes 7,
    // and 7 stays 7.
    int bits = BitMaskUtils.updateFlags(flags | 1);
    // Arguments are passed in constructor order, followed by the composer and the new bits.
    ComposeNodeFactory.create(label, style, textColor, modifier, onClick, ctx, bits);
    return Unit.INSTANCE;
  }
}
