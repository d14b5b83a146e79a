package app.challenge2;

import app.config.strings.PreferenceStore;

import com.brivirel.productive.data.model.ValidId;

public abstract class SubsHookBase extends SubsHook {

    public SubsHookBase(PreferenceStore preferences) {
        super(preferences);
    }

    /**
     * validId is ignored, so every id gets the same answer as the parameterless check.
     */
    public Object isLocked(ValidId validId, Hf.c_2 continuation) {
        return isLocked(continuation);
    }
}
