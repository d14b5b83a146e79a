/*
 * Groups consent actions as subclasses of one abstract type: AllowDisableTrackingConsent, whose
 * equality depends on type alone, and DisableTrackingConsent, which offers a shared INSTANCE.
 */
package brimedex;

public abstract class TrackingConsentAction {
    public static final class AllowDisableTrackingConsent extends TrackingConsentAction {
        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                // The class has no fields, so any two AllowDisableTrackingConsent objects are
                // equal.
                if (!(other instanceof AllowDisableTrackingConsent)) {
                    return false;
                } else {
                    return true;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            throw new NullPointerException();
        }

        @Override
        public final String toString() {
            return "AllowDisableTrackingConsent(isTrackingEnabled=null, disableTrackingConsent=null)";
        }
    }

    public static final class DisableTrackingConsent extends TrackingConsentAction {
        public static final DisableTrackingConsent INSTANCE = new DisableTrackingConsent();

        /**
         * The constructor is public, so objects besides INSTANCE can exist, and without an equals
         * override they compare by identity.
         */
        public DisableTrackingConsent() {
        }
    }
}
