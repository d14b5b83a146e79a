/*
 * Contract that tests a SyncTrackersContinuation for acceptance and support, and builds a
 * PrivacySettingsState2 from a ProposalsController.
 */
package util;

import progress.SyncTrackersContinuation;

public interface RequestFactory {

    boolean accepts(SyncTrackersContinuation targetType);

    boolean isSupported(SyncTrackersContinuation targetType);

    privacy.PrivacySettingsState2 create(proposals.ProposalsController shot);
}
