/*
 * The two outcomes of applying experiment segments, which ApplySegmentsResultCollector reads.
 * SegmentsApplied is one shared instance, and ForceSegmentsFailed has no fields, so all its
 * instances are equal.
 */
package app.experiments2;

public interface ApplySegmentsResult {
    final class ForceSegmentsFailed implements ApplySegmentsResult {
        public ForceSegmentsFailed() {}

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof ForceSegmentsFailed) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // A constant hash agrees with equals, since every ForceSegmentsFailed equals every
            // other one.
            return 1875692337;
        }

        @Override
        public final String toString() {
            return "ForceSegmentsFailed(error=No segments were updated.)";
        }

        public ForceSegmentsFailed(int flags) {}
    }

    final class SegmentsApplied implements ApplySegmentsResult {
        public static final SegmentsApplied INSTANCE = new SegmentsApplied();
    }
}
