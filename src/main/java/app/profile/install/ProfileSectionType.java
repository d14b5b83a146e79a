/*
 * Enum of profile section types, each tied to a fixed number; fromValue turns a stored number back
 * into its constant.
 */
package app.profile.install;

import app.tasks2.SyncTrackersContinuation;

public enum ProfileSectionType {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    ProfileSectionType(long value) {
        this.mValue = value;
    }

    /**
     * Linear scan over values(): 3 returns METHODS, while 7 matches nothing and throws
     * IllegalArgumentException with the number added to the message.
     */
    public static ProfileSectionType fromValue(long type) {
        ProfileSectionType[] fileSectionTypes = values();
        for (int i = 0; i < fileSectionTypes.length; i++) {
            if (fileSectionTypes[i].getValue() == type) {
                return fileSectionTypes[i];
            }
        }
        throw new IllegalArgumentException(SyncTrackersContinuation.concat("Unsupported FileSection Type ", type));
    }

    public long getValue() {
        return this.mValue;
    }
}
