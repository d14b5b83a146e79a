package app.challenge2

import app.config.strings.PreferenceStore

/**
 * Determines whether a feature is locked.
 */
abstract class SubsHook(@JvmField val context: PreferenceStore) {

    open suspend fun isLocked(): Boolean {
        // Locked exactly when the stored flag reads false.
        return !context.readFlag()
    }
}
