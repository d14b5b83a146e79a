/*
 * Keeps PrivacySettingsRepositoryImpl.storeTrackerPreferences state between suspensions: result
 * keeps the resumed value, label tracks progress, and currentRepository is a slot for a
 * repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 73, m = "storeTrackerPreferences")
public final class TrackerPreferencesStoreContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public TrackerPreferencesStoreContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument, with label marked as a resumption.
        return this.repository.storeTrackerPreferences(null, this);
    }
}
