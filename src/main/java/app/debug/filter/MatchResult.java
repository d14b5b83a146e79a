/*
 * Models the two outcomes of a filter check: a Match that carries whether the event should be
 * kept, and a NoMatch with one shared instance. Both use value equality, so two Match objects with
 * the same keepEvent are equal and hash alike.
 */
package app.debug.filter;

public abstract class MatchResult {

    public static final class Match extends MatchResult {
        public final boolean keepEvent;

        public Match(boolean keepEvent) {
            this.keepEvent = keepEvent;
        }

        @Override
        public final boolean equals(Object object) {
            boolean equal;
            if (this == object) {
                return true;
            }
            if (!(object instanceof Match)) {
                return false;
            }
            Match match = (Match) object;
            if (this.keepEvent == match.keepEvent) {
                equal = true;
            } else {
                equal = false;
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            // Only keepEvent takes part in equals, so hashing it alone keeps equal Match objects
            // in the same hash bucket.
            return Boolean.hashCode(this.keepEvent);
        }

        @Override
        public final String toString() {
            return "Match(keepEvent=" + this.keepEvent + ')';
        }
    }

    public static final class NoMatch extends MatchResult {
        /**
         * Shared instance; equals still accepts any other NoMatch object, so comparing with equals
         * works even for a separately built one.
         */
        public static final NoMatch INSTANCE = new NoMatch();

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof NoMatch)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed hash, so every NoMatch hashes the same, which matches equals treating all
            // NoMatch objects as equal.
            return -1670576743;
        }

        @Override
        public final String toString() {
            return "NoMatch";
        }
    }
}
