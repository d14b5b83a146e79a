/*
 * Base class for limit checks, where subclasses supply a current count and a limit.
 */
package app.challenge2

import app.config.strings.PreferenceStore

abstract class ThresholdCheck(preferenceStore: PreferenceStore): SubsHook(preferenceStore) {

    abstract suspend fun loadCount(): Int
    abstract suspend fun loadLimit(): Int

    /**
     * Returns true when atZero is false, the base check is locked, and count plus loadCount()
     * exceeds loadLimit(); for example, 2 + 3 > 4 gives true.
     */
    suspend fun isWithinLimit(
        count: Int,
        atZero: Boolean
    ): Boolean {
        if (atZero) return false
        if (!isLocked()) return false
        val freeLimit = loadCount()
        return count + freeLimit > loadLimit()
    }

}
