/*
 * Stores a 2D float pair in one long, with x's raw IEEE bits in the high half and y's in the low
 * half. The static helpers unpack with getX and getY, compute each component separately and
 * repack. Instances compare by the raw bits, so 0f and -0f count as different values. format and
 * toString render the pair with a px/sec suffix.
 */
package motion;

import annotations.IdentityToken;

/** Two floats packed into a long: x in the high 32 bits, y in the low 32 bits. */
@IdentityToken
public final class ProductSpec {

    public final long packed;

    public ProductSpec(long packed) {
        this.packed = packed;
    }

    // Takes x and/or y from packedDelta where the matching flag bit is set.
    public static long merge(float prevX, float prevY, int axisFlags, long packedDelta) {
        // Bit 0 selects x and bit 1 selects y; axisFlags 2 keeps prevX and takes y from
        // packedDelta, and 3 takes both.
        float x = (axisFlags & 1) != 0 ? getX(packedDelta) : prevX;
        float y = (axisFlags & 2) != 0 ? getY(packedDelta) : prevY;
        long xBits = Float.floatToRawIntBits(x);
        // The mask stops a negative y's sign extension from overwriting the x half when the int
        // widens to long.
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static final float getX(long packed) {
        // The arithmetic shift, then the int cast, leaves exactly the high 32 bits, whatever the
        // sign.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static final long subtract(long lhs, long rhs) {
        float x = getX(lhs) - getX(rhs);
        float y = getY(lhs) - getY(rhs);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final long add(long lhs, long rhs) {
        float x = getX(lhs) + getX(rhs);
        float y = getY(lhs) + getY(rhs);
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static final long scale(float value, long packed) {
        float x = getX(packed) * value;
        float y = getY(packed) * value;
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static String format(long packed) {
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ProductSpec && packed == ((ProductSpec) other).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        return format(packed);
    }
}
