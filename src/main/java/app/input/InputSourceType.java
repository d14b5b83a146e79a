/*
 * Immutable wrapper around an int input type whose equality and hash depend only on that int.
 * toString names the values 1 and 2.
 */
package app.input;

import androidx.compose.runtime.Immutable;

@Immutable
public final class InputSourceType {
    public final int type;

    public InputSourceType(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof InputSourceType) {
            return this.type == ((InputSourceType) other).type;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same int that equals compares, so equal objects hash alike.
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        int i = this.type;
        if (i == 1) {
            return "Touch";
        }
        if (i == 2) {
            return "Keyboard";
        }
        // Any value other than 1 or 2, e.g. 0 or 3, prints "Error".
        return "Error";
    }
}
