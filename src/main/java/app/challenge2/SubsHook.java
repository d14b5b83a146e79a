package app.challenge2;

import app.config.strings.PreferenceStore;

/**
 * Determines whether a feature is locked.
 */
public abstract class SubsHook {
    public final PreferenceStore context;

    public SubsHook(PreferenceStore context) {
        this.context = context;
    }

    public boolean isLocked() {
        // Locked exactly when the stored flag reads false.
        return !context.readFlag();
    }
}
