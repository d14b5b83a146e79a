/*
 * Checks that a context's theme defines every attribute in a given array, throwing
 * IllegalArgumentException that names the required theme when any is missing; ATTRS_FIRST and
 * ATTRS_SECOND are single-attribute arrays for callers.
 */
package app.styles;

import util.Strings;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeStyleChecker {
  public static final int[] ATTRS_FIRST = {2130968866};
  public static final int[] ATTRS_SECOND = {2130968873};

  public static void requireThemeAttrs(Context context, int[] attrs, String displayName) {
    TypedArray a = context.obtainStyledAttributes(attrs);
    boolean failed = false;
    for (int i = 0; i < attrs.length; i++) {
      if (!a.hasValue(i)) {
        failed = true;
        // One missing attribute is enough to fail, so the scan stops there.
        break;
      }
    }
    // Recycled before the throw so the TypedArray is released on both outcomes.
    a.recycle();
    if (failed) {
      throw new IllegalArgumentException(Strings.concat("The style on this component requires your app theme to be ",
          displayName, " (or a descendant)."));
    }
  }
}
