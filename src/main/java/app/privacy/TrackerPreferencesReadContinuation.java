/*
 * Holds state for PrivacySettingsRepositoryImpl.readTrackerPreferences across suspensions, with
 * result for the resumed value, label for progress and currentRepository as a slot for a
 * repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 30, m = "readTrackerPreferences")
public final class TrackerPreferencesReadContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public TrackerPreferencesReadContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption before the method is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readTrackerPreferences(this);
    }
}
