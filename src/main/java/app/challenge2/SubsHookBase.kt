package app.challenge2

import app.config.strings.PreferenceStore

import com.brivirel.productive.data.model.ValidId

abstract class SubsHookBase(preferences: PreferenceStore) : SubsHook(preferences) {

    /**
     * validId is ignored, so every id gets the same answer as the parameterless check.
     */
    open suspend fun isLocked(validId: ValidId): Boolean {
        return isLocked()
    }
}
