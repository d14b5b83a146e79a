/*
 * Merges every premium source's flow into one stream that is true while any source reports
 * premium, and saves each merged value to preferences.
 */
package app.config.strings

import app.premium.PremiumSource
import kotlinx.coroutines.flow.combineTransform

class BillingStateSync(
        private val sources: ArrayList<PremiumSource>,
        private val preferences: PreferenceStore
) {
    /**
     * Suspends while collecting, returning only after all source flows complete.
     */
    suspend fun sync() {
        combineTransform<Boolean, Boolean>(sources.map { it.isPremium() /* a list of flows */ }) { values ->
            AnyEnabledCombiner().combine(this, values) /* combine everything into one */
        }
                .collect(BillingStatePersister<Boolean>(preferences) /* keep value */)
    }
}
