/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp's application context
 * and returns it, using a volatile field and a lock so concurrent first callers create it only
 * once.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsProvider {

    @JvmField
    @Volatile
    var instance: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        val cached = instance
        if (cached == null) {
            synchronized(lock) {
                // Reads again under the lock because another thread may have set the instance
                // while this one waited.
                val rechecked = instance
                if (rechecked == null) {
                    instance = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        return instance!!
    }
}
