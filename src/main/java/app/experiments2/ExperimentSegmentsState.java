/*
 * A type with value-class style members whose bodies execute throw null, which Java turns into a
 * NullPointerException at that point.
 */
package app.experiments2;

// Every member throws; no instance can be created.
public final class ExperimentSegmentsState {
    public ExperimentSegmentsState() {
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only an object of this type reaches the throw; any other object, including null, returns
        // false.
        if (other instanceof ExperimentSegmentsState) {
            ExperimentSegmentsState state = (ExperimentSegmentsState) other;
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
