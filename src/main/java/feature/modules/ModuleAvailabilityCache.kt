package feature.modules

import java.util.EnumMap
import logging.AppLogger

/**
 * Checks whether a feature module is present by
 * attempting to load its indicator class.
 * Results are cached per module so each module is checked at most once.
 */
object ModuleAvailabilityCache {

    @JvmField
    val cache = EnumMap<FeatureModule, Boolean>(FeatureModule::class.java)

    /**
     * Returns true if the given feature module is available
     */
    fun isAvailable(module: FeatureModule): Boolean =
        synchronized(this) {
            // Failures are cached too, so a missing module is logged once and never retried; the
            // lock stops concurrent first checks loading twice.
            cache.getOrPut(module) {
                try {
                    Class.forName(module.indicatorClass)
                    true
                } catch (e: Exception) {
                    AppLogger.e(e)
                    false
                }
            }
        }
}
