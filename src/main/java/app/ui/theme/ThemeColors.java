/*
 * Each color is computed once, when the class is initialised, by passing a long literal to
 * ColorBlender.toColor; the results are stored as long constants.
 */
package app.ui.theme;

import helpers.ColorBlender;

/**
 * Color constants.
 */
public final class ThemeColors {
  /**
   * The literals are bigger than Integer.MAX_VALUE, so they must be written as long values to keep
   * the full unsigned 32-bit number.
   */
  public static final long colorBackground = ColorBlender.toColor(4289720793L);
  public static final long colorError = ColorBlender.toColor(4278763901L);
  public static final long colorOnPrimary = ColorBlender.toColor(4283387739L);
  public static final long colorOnSecondary = ColorBlender.toColor(4279490191L);
  public static final long colorOnSurface = ColorBlender.toColor(4289046455L);
  public static final long colorOutline = ColorBlender.toColor(4291217362L);
  public static final long colorPrimary = ColorBlender.toColor(4284308076L);
  public static final long colorSecondary = ColorBlender.toColor(4281018163L);
  public static final long colorSurface = ColorBlender.toColor(4293717231L);
  public static final long colorTertiary = ColorBlender.toColor(4278776235L);
  public static final long colorSurfaceVariant = ColorBlender.toColor(4278766212L);
}
