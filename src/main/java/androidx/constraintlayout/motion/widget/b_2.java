/*
 * Holds settings for a MotionLayout, read once from XML attributes in the constructor. The
 * constructor assigns defaults, then overwrites a field for each attribute index present. The
 * anchor and direction indexes select rows of the static tables E and F. c rewrites some rows of
 * those shared tables according to its flag and refreshes the cached anchor and direction. a and b
 * turn the view ids in f and e into bounds rectangles.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

public final class b_2 {
    public final MotionLayout r;
    public float v;

    public final float[] n;

    public int D;

    public int d;

    public int c;

    public float A;
    public float B;

    /**
     * Fractional (x, y) anchor pairs. Because the table is static, c rewriting rows 5 and 6
     * affects every instance.
     */
    public static final float[][] E = {
            {0.5F, 0},
            {0, 0.5F},
            {1, 0.5F},
            {0.5F, 1},

            {0.5F, 0.5F},
            {0, 0.5F},
            {1, 0.5F},};

    public float y;
    public float z;

    public int w = 0;
    public int a = 0;
    /**
     * Unit (x, y) direction pairs. Rows 4 and 5 are rewritten by c, and an index of 6 or more
     * marks the rotation case.
     */
    public static final float[][] F = {{0, -1},
            {0, 1},
            {-1, 0},
            {1, 0},

            {-1, 0},
            {1, 0},};
    public float k;
    public float x;
    public float l;
    /**
     * Anchor copied from row a of E, centred at 0.5 by default.
     */
    public float h = 0.5F;
    public float g = 0.5F;
    public float p;
    public float q;
    public float t;
    public float s;
    public boolean j;
    public boolean m;
    public boolean u;
    public int C;
    public int i;
    public int b;

    /**
     * Fields are reset first, so an attribute missing from the XML keeps its default.
     */
    public b_2(final Context context, final MotionLayout motionLayout, final XmlResourceParser xmlResourceParser) {
        this.a = 0;
        this.b = 0;
        this.c = 0;
        this.d = -1;
        this.e = -1;
        this.f = -1;
        this.g = 0.5F;
        this.h = 0.5F;
        this.i = -1;
        this.j = false;
        this.k = 0.0f;
        this.l = 1.0f;
        this.m = false;
        this.n = new float[2];
        this.o = new int[2];
        this.s = 4.0f;
        this.t = 1.2f;
        this.u = true;
        this.v = 1.0f;
        this.w = 0;
        this.x = 10.0f;
        this.y = 10.0f;
        this.z = 1.0f;
        this.A = Float.NaN;
        this.B = Float.NaN;
        this.C = 0;
        this.D = 0;
        this.r = motionLayout;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), res.Styleables.motionAttrs);
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == 16) {
                this.d = obtainStyledAttributes.getResourceId(index, this.d);
            }
            else if (index == 17) {
                this.a = obtainStyledAttributes.getInt(index, this.a);
                // For example, value 2 gives h = 1 and g = 0.5. A value outside 0..6 throws
                // ArrayIndexOutOfBoundsException.
                final float[] array = b_2.E[this.a];
                this.h = array[0];
                this.g = array[1];
            }
            else if (index == 1) {
                this.b = obtainStyledAttributes.getInt(index, this.b);
                final int rotationIndex = this.b;
                // For example, value 3 gives k = 1 and l = 0. A value of 6 or more gives NaN for
                // both and sets j.
                if (rotationIndex < b_2.F.length) {
                    final float[] array2 = b_2.F[this.b];
                    this.k = array2[0];
                    this.l = array2[1];
                }
                else {
                    this.k = Float.NaN;
                    this.l = Float.NaN;
                    this.j = true;
                }
            }
            else if (index == 6) {
                this.s = obtainStyledAttributes.getFloat(index, this.s);
            }
            else if (index == 5) {
                this.t = obtainStyledAttributes.getFloat(index, this.t);
            }
            else if (index == 7) {
                this.u = obtainStyledAttributes.getBoolean(index, this.u);
            }
            else if (index == 2) {
                this.v = obtainStyledAttributes.getFloat(index, this.v);
            }
            else if (index == 3) {
                this.x = obtainStyledAttributes.getFloat(index, this.x);
            }
            else if (index == 18) {
                this.e = obtainStyledAttributes.getResourceId(index, this.e);
            }
            else if (index == 9) {
                this.c = obtainStyledAttributes.getInt(index, this.c);
            }
            else if (index == 8) {
                this.w = obtainStyledAttributes.getInteger(index, 0);
            }
            else if (index == 4) {
                // If the attribute is absent, f stays -1, and a then returns null.
                this.f = obtainStyledAttributes.getResourceId(index, 0);
            }
            else if (index == 10) {
                this.i = obtainStyledAttributes.getResourceId(index, this.i);
            }
            else if (index == 12) {
                this.y = obtainStyledAttributes.getFloat(index, this.y);
            }
            else if (index == 13) {
                this.z = obtainStyledAttributes.getFloat(index, this.z);
            }
            else if (index == 14) {
                this.A = obtainStyledAttributes.getFloat(index, this.A);
            }
            else if (index == 15) {
                this.B = obtainStyledAttributes.getFloat(index, this.B);
            }
            else if (index == 11) {
                this.C = obtainStyledAttributes.getInt(index, this.C);
            }
            else if (index == 0) {
                this.D = obtainStyledAttributes.getInt(index, this.D);
            }
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Returns the same rectF holding the view's left, top, right and bottom in its parent's
     * coordinates. Returns null when f is -1 or no view has that id.
     */
    public final RectF a(final ViewGroup viewGroup, final RectF rectF) {
        final int relativeViewId = this.f;
        if (relativeViewId != -1) {
            final View viewById = viewGroup.findViewById(relativeViewId);
            if (viewById != null) {
                rectF.set((float)viewById.getLeft(), (float)viewById.getTop(), (float)viewById.getRight(), (float)viewById.getBottom());
                return rectF;
            }
        }
        return null;
    }

    public int f;
    public int e;
    public final int[] o;
    /**
     * The same lookup as a, using the id in e.
     */
    public final RectF b(final ViewGroup viewGroup, final RectF rectF) {
        final int endViewId = this.e;
        if (endViewId != -1) {
            final View viewById = viewGroup.findViewById(endViewId);
            if (viewById != null) {
                rectF.set((float)viewById.getLeft(), (float)viewById.getTop(), (float)viewById.getRight(), (float)viewById.getBottom());
                return rectF;
            }
        }
        return null;
    }

    /**
     * Rows are assigned by reference, so with flag true F[4] becomes the very array F[3], namely
     * (1, 0).
     */
    public final void c(final boolean b) {
        final float[][] positionTable = b_2.E;
        final float[][] offsetTable = b_2.F;
        if (b) {
            offsetTable[4] = offsetTable[3];
            offsetTable[5] = offsetTable[2];
            positionTable[5] = positionTable[2];
            positionTable[6] = positionTable[1];
        }
        else {
            offsetTable[4] = offsetTable[2];
            offsetTable[5] = offsetTable[3];
            positionTable[5] = positionTable[1];
            positionTable[6] = positionTable[2];
        }
        // For example, a = 5 with flag true now gives h = 1 and g = 0.5.
        final float[] array = positionTable[this.a];
        this.h = array[0];
        this.g = array[1];
        final int rotationIndex = this.b;
        // In the rotation case, k and l keep their NaN values.
        if (rotationIndex >= b_2.F.length) {
            return;
        }
        final float[] array2 = offsetTable[rotationIndex];
        this.k = array2[0];
        this.l = array2[1];
    }

    @Override
    public final String toString() {
        // NaN in k signals rotation. Otherwise the output is like "0.0 , -1.0" for direction index
        // 0.
        if (Float.isNaN(this.k)) {
            return "rotation";
        }
        return this.k + " , " + this.l;
    }
}
