/*
 * Shows the backend-endpoint override screen. It builds a ZenroTecViewModel from the supplied
 * datastore and preset endpoints, then renders a spinner while loading or the endpoint list with a
 * select callback once content arrives. Alongside, it launches collection of the view model's
 * events, so a reset event produces a toast and an exit.
 */
package app.zenrotec

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import zenrotec.ZenroTecViewModel
import zenrotec.ZenroTecViewModelInitializer
import zenrotec.SelectableEndpoint
import app.zenrotec.OverrideScreenContent
import kotlin.jvm.functions.Function0

@Composable
fun ZenroTecScreen(
    endpoints: Map<String, String>,
    datastoreProvider: Function0<ZenroTecDatastore>,
    enabled: Boolean = true,
    content: @Composable () -> Unit = {}
) {
    val context: Context = LocalContext.current
    // The provider, the endpoint list and the factory are rebuilt on each recomposition.
    // viewModel() returns the instance already stored for this owner, though, so only the first
    // factory's initializer takes effect.
    val ds = datastoreProvider.invoke()
    // Each map entry becomes Preset(name, endpoint) in the map's iteration order. That order is
    // the one the view model receives.
    val selectableEndpoints = endpoints.map { (name, endpoint) ->
        SelectableEndpoint.Preset(name, endpoint)
    }
    val factory = viewModelFactory {
        addInitializer(ZenroTecViewModel::class, ZenroTecViewModelInitializer(ds, selectableEndpoints))
    }
    val viewModel: ZenroTecViewModel = viewModel(factory = factory)
    // Collecting as state subscribes this composable, so every new state value triggers a
    // recomposition with the matching branch.
    val state = viewModel.state.collectAsState().value
    when (state) {
        is ZenroTecViewModel.State.Content -> {
            // Selections are forwarded to viewModel.select by id, and the caller's content is
            // passed through unchanged.
            OverrideScreenContent(
                state.endpoints,
                state.currentIndex,
                { id -> viewModel.select(id) },
                content
            )
        }
        ZenroTecViewModel.State.Loading -> {
            Box(contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }
    // Keyed on the events flow, so collection restarts only if that instance changes and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel.events) {
        EndpointUpdateCollector(viewModel, context).collect()
    }
}
