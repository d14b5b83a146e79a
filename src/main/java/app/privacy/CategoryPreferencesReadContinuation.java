/*
 * Holds state for PrivacySettingsRepositoryImpl.readCategoryPreferences between suspensions:
 * result receives the value the method resumes with, label its progress, and currentRepository is
 * a slot for a repository.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl", f = "PrivacySettingsRepositoryImpl.kt", l = 38, m = "readCategoryPreferences")
public final class CategoryPreferencesReadContinuation extends Hf.c_2 {
    public PrivacySettingsRepositoryImpl currentRepository;
    public Object result;
    public int label;
    public final PrivacySettingsRepositoryImpl repository;

    public CategoryPreferencesReadContinuation(PrivacySettingsRepositoryImpl repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit lets the re-entered method tell this resumption from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readCategoryPreferences(this);
    }
}
