package app.gesture;

/**
 * The hash step of a data class's hashCode: adds a field's hash to the running result and
 * multiplies by the prime for the next field.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
