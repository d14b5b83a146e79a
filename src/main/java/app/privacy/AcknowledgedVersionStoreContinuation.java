/*
 * Keeps the state of PrivacySettingsRepositoryImpl.storeAcknowledgedTrackersVersion across
 * suspensions, with result for the resumed value, label for progress and currentRepository as a
 * slot for a repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 111, m = "storeAcknowledgedTrackersVersion")
public final class AcknowledgedVersionStoreContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public AcknowledgedVersionStoreContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags that the call below resumes earlier work instead of starting
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.storeAcknowledgedTrackersVersion(this);
    }
}
