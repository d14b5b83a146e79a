/*
 * Attribute id arrays: one empty and one with two entries for theme lookups.
 */
package app.styles;

public final class StyleAttrIds {
  public static final int[] EMPTY_ATTRS = new int[0];

  public static final int[] THEME_ATTRS = {
    2130969286, 2130969287
  };
}
