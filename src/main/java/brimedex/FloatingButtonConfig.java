/*
 * Value class whose only state is a position fixed to FloatingButtonPosition.DEFAULT, so any two
 * instances compare equal and share one hash code.
 */
package brimedex;

import app.evdaro.FloatingButtonPosition;

public final class FloatingButtonConfig {
    public final FloatingButtonPosition position = FloatingButtonPosition.DEFAULT;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FloatingButtonConfig) {
                if (this.position.equals(((FloatingButtonConfig) other).position)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the hash of a constant false, the same isPinnedByDefault value
        // toString prints, plus the position's hash.
        return this.position.hashCode() + (Boolean.hashCode(false) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("FloatingButtonConfig(isPinnedByDefault=").append(false).append(", position=").append(this.position).append(")").toString();
    }
}
