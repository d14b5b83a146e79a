/*
 * Holds state for PrivacySettingsRepositoryImpl.doPreferencesExist across suspensions: result
 * keeps the resumed value, label tracks progress, and currentRepository is a slot for a
 * repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 98, m = "doPreferencesExist")
public final class PreferencesExistContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public PreferencesExistContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption so the re-entered call can reuse this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.doPreferencesExist(this);
    }
}
