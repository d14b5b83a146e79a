/*
 * Carries PrivacySettingsRepositoryImpl.storeCategoryPreferences state across suspensions, with
 * result for the value it resumes with, label for progress and currentRepository as a slot for a
 * repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 88, m = "storeCategoryPreferences")
public final class CategoryPreferencesStoreContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public CategoryPreferencesStoreContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument, with label already flagged as a resumption.
        return this.repository.storeCategoryPreferences(null, this);
    }
}
