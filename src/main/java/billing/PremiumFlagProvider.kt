/*
 * Supplies event parameters that hold whether subscriptions are available, read from the
 * repository's flow.
 */
package billing

import app.codec.tertiary.PicoEventParams
import kotlinx.coroutines.flow.first
import brimedex.additionalinfo.AdditionalInfoProvider

class PremiumFlagProvider(
    private val monopoly: BillingRepository
) : AdditionalInfoProvider {
    override suspend fun provide(): PicoEventParams {
        val params = PicoEventParams()
        val flow = monopoly.getSubscriptionsAvailableFlow()
        // first() suspends until the flow emits, then stops collecting, so a single current value
        // is stored.
        params["is_premium_user"] = flow.first()
        return params
    }
}
