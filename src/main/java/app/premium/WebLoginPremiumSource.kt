/*
 * Exposes premium status as a replayed boolean flow that refreshAuthStatus fills from identity
 * events.
 */
package app.premium

import com.dormevan.oracle.OracleApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class WebLoginPremiumSource(val oracle: OracleApi) : PremiumSource {

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * A replay of one lets each new collector of isPremium receive the latest status at once.
     */
    val authChannel = MutableSharedFlow<Boolean>(replay = 1)
    var job: Job? = null

    override fun isPremium(): Flow<Boolean> = authChannel
}
