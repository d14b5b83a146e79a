/*
 * Reacts to view model events: on ResetApp it shows a short toast and then calls ExitActivity.exit
 * with the same context.
 */
package app.zenrotec

import android.content.Context
import android.widget.Toast
import zenrotec.ZenroTecViewModel
import com.dormevan.brimedex.ui.items.exit.ExitActivity
import kotlinx.coroutines.flow.FlowCollector

internal class EndpointUpdateToast(
    private val context: Context
) : FlowCollector<ZenroTecViewModel.Endpoint> {

    override suspend fun emit(value: ZenroTecViewModel.Endpoint) {
        // The when is a statement with a single branch, so any other Endpoint value is ignored
        // without error.
        when (value) {
            ZenroTecViewModel.Endpoint.ResetApp -> {
                Toast.makeText(context, "Endpoint updated! Re-open the app.", Toast.LENGTH_SHORT).show()
                ExitActivity.exit(context)
                return
            }
        }
    }
}
