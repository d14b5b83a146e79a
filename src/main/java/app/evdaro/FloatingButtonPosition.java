/*
 * Immutable x/y pair for a floating button, with value equality, a matching hash and a readable
 * string form.
 */
package app.evdaro;

public final class FloatingButtonPosition {
    public final float posX;
    public final float posY;
    /**
     * Fallback position with x 1.0 and y 0.0.
     */
    public static final FloatingButtonPosition DEFAULT = new FloatingButtonPosition(1.0f, 0.0f);

    public FloatingButtonPosition(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FloatingButtonPosition))
            return false;
        FloatingButtonPosition that = (FloatingButtonPosition) obj;
        // Float.compare is used instead of ==, so two NaN coordinates count as equal and 0.0f
        // differs from -0.0f, which keeps equals consistent with Float.hashCode.
        return
                (Float.compare(this.posX, that.posX) != 0)
                ? false :
                (
                (Float.compare(this.posY, that.posY) != 0)
                ? false :
                true);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.posX);
        // Both coordinates feed the usual 31-multiplier combination, so equal positions always
        // give equal hashes.
        result = result * 31 + Float.hashCode(this.posY);
        return result;
    }

    @Override
    public final String toString() {
        return "FloatingButtonPosition(x=" + this.posX + ", y=" + this.posY + ")";
    }
}
