/*
 * Static drawable and outline helpers: layering an overlay on a base drawable at a bounded size,
 * tinting, adding the checked state to a state set, reading a ColorStateList from a color
 * drawable, and setting an outline path. toColorStateList and setConvexPathCompat choose their
 * path from Build.VERSION.SDK_INT. They delegate to the nested API classes and to the other compat
 * classes in this package.
 */
package compat.graphics;

import view.tree.OutlineHelper;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.util.Arrays;

public final class DrawableCompat {
    /**
     * Returns the other argument when either is null; otherwise drawable is centred over original
     * in a two-layer LayerDrawable. A size of -1 means take it from drawable, then from original
     * if that is also -1.
     */
    public static Drawable layerWithSize(final Drawable original, final Drawable drawable, int i, int i2) {
        Drawable original2 = original;

        if (original2 == null) {
            return drawable;
        }
        if (drawable == null) {
            return original;
        }
        int i3 = i2;
        int i4 = i == -1 ? drawable.getIntrinsicWidth() : i;
        if (i4 == -1) {
            i4 = original.getIntrinsicWidth();
        }
        if (i2 == -1) {
            i3 = drawable.getIntrinsicHeight();

            if (i3 == -1) {
                i3 = original.getIntrinsicHeight();
            }
        }
        // A size larger than original in either dimension is shrunk to fit with its aspect ratio
        // kept. For 200x100 over a 100x100 base, f is 2, which is at least 1, so the layer becomes
        // 100 wide and 100 / 2 = 50 high.
        if (i4 > original.getIntrinsicWidth() || i3 > original.getIntrinsicHeight()) {
            float f = (float) i4 / i3;
            if (f >= ((float) original.getIntrinsicWidth()) / original.getIntrinsicHeight()) {
                i4 = original.getIntrinsicWidth();
                i3 = (int) (i4 / f);
            } else {
                int intrinsicHeight = original.getIntrinsicHeight();
                int i5 = (int) (intrinsicHeight * f);
                i3 = intrinsicHeight;
                i4 = i5;
            }
        }

        Drawable[] layers = new Drawable[]{original2, drawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Index 1 is the overlay, and gravity 17 is Gravity.CENTER, so the overlay sits in the
        // middle of the base.
        layerDrawable.setLayerSize(1, i4, i3);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }

    /**
     * Returns null for null and the drawable unchanged when no tint list is given. Otherwise it
     * tints what mutate() returns, so drawables sharing its constant state are not tinted too, and
     * it changes the tint mode only when one is supplied.
     */
    public static Drawable tint(Drawable obj, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable d = obj;
        if (d == null) {
            return null;
        }

        if (colorStateList != null) {
            Drawable r = d.mutate();
            r.setTintList(colorStateList);
            if (mode != null) {
                r.setTintMode(mode);
            }
            return r;
        }
        return d;
    }

    /**
     * A zero entry marks unused space in the state set. For {5, 0, 0} the result is {5, checked,
     * 0}, while an empty or full array without state_checked grows by one.
     */
    public static int[] withCheckedState(int[] state) {
        int i;
        for (i = 0; i < state.length; i++) {
            // If it's already in there, then let's just return the original
            if (state[i] == android.R.attr.state_checked) {
                return state;
            } else if (state[i] == 0) {
                // Copy the array and put the state into the first empty slot
                int[] newState = state.clone();
                newState[i] = android.R.attr.state_checked;
                return newState;
            }
        }
        int[] newState = Arrays.copyOf(state, state.length + 1);
        newState[state.length] = android.R.attr.state_checked;
        return newState;
    }

    /**
     * Gives a single-color list for a ColorDrawable, and the drawable's own list for a
     * ColorStateListDrawable on API 29 or later; anything else, including null, gives null.
     */
    public static ColorStateList toColorStateList(Drawable obj) {
        Drawable drawable = obj;
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ColorCompat.colorStateList(TextAndDrawCompat.toColorStateListDrawable(drawable));
        }
        return null;
    }

    /**
     * API 30 and up accepts any path; API 29 drops a rejected path; older versions set it only
     * when Path.isConvex() is true, leaving the outline unchanged otherwise.
     */
    public static void setConvexPathCompat(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            OutlinePathApi.setPath(outline, path);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                ConvexOutlineApi.setConvexPath(outline, path);
            } catch (IllegalArgumentException e) {
                // A non-convex path is ignored
            }
            return;
        }
        if (path.isConvex()) {
            ConvexOutlineApi.setConvexPath(outline, path);
        }
    }


    public static final class OutlinePathApi {

        public static void setPath(Outline outline, Path path) {
            OutlineHelper.setPath(outline, path);
        }
    }

    /**
     * Used by both the API 29 branch and the pre-29 convex check.
     */
    public static final class ConvexOutlineApi {

        public static void setConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }
}
