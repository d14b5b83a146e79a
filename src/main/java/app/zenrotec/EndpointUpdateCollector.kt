/*
 * Suspends while collecting the view model's events flow, handing each event to an
 * EndpointUpdateToast bound to the given context.
 */
package app.zenrotec

import android.content.Context
import zenrotec.ZenroTecViewModel

internal class EndpointUpdateCollector(
    private val viewModel: ZenroTecViewModel,
    private val context: Context
) {

    suspend fun collect() {
        val events = viewModel.events
        events.collect(EndpointUpdateToast(context))
    }
}
