/*
 * Carries state for PrivacySettingsRepositoryImpl.lastTrackersVersionAcknowledged between
 * suspensions: result keeps the value the method resumes with, label tracks its progress, and
 * currentRepository is a slot for a repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 104, m = "lastTrackersVersionAcknowledged")
public final class AcknowledgedVersionContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public AcknowledgedVersionContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption before the method is re-entered with this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.lastTrackersVersionAcknowledged(this);
    }
}
