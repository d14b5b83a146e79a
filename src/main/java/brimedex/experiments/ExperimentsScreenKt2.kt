/*
 * Provides the Compose UI for the experiments list. ExperimentsScreen gets an ExperimentsViewModel
 * built from the two repositories, collects its UI state and shows the content, a loading spinner
 * or an error message to match. The content's callbacks forward user input to view model methods.
 * Clicking an experiment is the exception: it is kept in a local expanded state, which opens a
 * details dialog whose confirm callback sends an override to the view model and then collapses the
 * state.
 */
package brimedex.experiments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import experiment.ExperimentRepository
import experiments.AwardsRepository

/**
 * Shown when the experiments could not be loaded.
 *
 * @param uiState The error state holding the message to display
 */
@Composable
fun ErrorScreen(
    uiState: ExperimentsUiState.Error,
) {
    // The 300 dp column is centred on the whole screen, so short and long messages stay in the
    // middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .width(300.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = uiState.message,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.width(300.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The indicator fills the column's 300 dp width and leaves 8 dp of space above the
            // loading text.
            CircularProgressIndicator(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp))
            Text(
                text = "Loading experiments...",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun ExperimentsScreen(
    experimentRepository: ExperimentRepository,
    awardsRepository: AwardsRepository,
) {
    // The factory runs only when no ExperimentsViewModel is stored for the current owner yet.
    // Later recompositions get the existing instance, so passing different repositories afterwards
    // does not reach it.
    val viewModel: ExperimentsViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                ExperimentsViewModel(experimentRepository, awardsRepository)
            }
        },
    )
    val context = LocalContext.current
    // Keyed on Unit, the events are collected once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        ExperimentsScreenEffect(viewModel, context)
    }
    // The state is collected only while the lifecycle is at least started, and each new value
    // triggers recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Held with remember, so the expanded experiment survives recomposition but resets to Hide
    // when the screen leaves composition. It starts hidden.
    val expand = remember { mutableStateOf<ExpandedState>(ExpandedState.Hide) }

    // Binding the delegated state to a local lets the branches smart cast it, which the delegated
    // property itself cannot be.
    when (val currentUiState = uiState) {
        is ExperimentsUiState.Content -> {
            ExperimentsScreenContent(
                null,
                uiState = currentUiState,
                onOverrideNonSegmentsChange = remember(viewModel) {
                    // Keying on viewModel reuses the same callback object until the view model
                    // changes, so the content sees stable callbacks across recompositions.
                    viewModel::updateNonSegments
                },
                onOverrideSegmentsChange = remember(viewModel) {
                    viewModel::updateSegments
                },
                onSelectAllChange = remember(viewModel) {
                    viewModel::updateShowAllSegments
                },
                onExperimentClick = remember {
                    { experiment -> expand.value = ExpandedState.Show(experiment) }
                },
                onSearchQueryChanged = remember(viewModel) {
                    viewModel::updateExperimentsWithFilter
                },
                onForceRefreshClick = remember(viewModel) {
                    viewModel::refreshSegments
                },
            )
        }

        ExperimentsUiState.Loading -> {
            LoadingScreen()
        }

        is ExperimentsUiState.Error -> {
            // The Error state is passed whole, and ErrorScreen reads only its message.
            ErrorScreen(uiState = currentUiState)
        }
    }

    // Reading the mutable state once into a local makes the Show check and the later root access
    // see the same value and allows the smart cast.
    val showSearch = expand.value
    if (showSearch is ExpandedState.Show) {
        // An experiment with an empty name field gets no dialog. The state is reset to Hide during
        // composition, which triggers one more recomposition.
        if (showSearch.root.getNameField.isNotEmpty()) {
            // The confirm callback is keyed on showSearch as well, so it always overrides the
            // experiment currently shown. The dismiss callback only collapses the state.
            ExperimentDetailsDialog(
                showSearch,
                remember { { expand.value = ExpandedState.Hide } },
                remember(viewModel, showSearch) {
                    { value ->
                        viewModel.overrideExperiment(showSearch.root, value)
                        // Collapsing after the override closes the dialog once the choice has been
                        // sent.
                        expand.value = ExpandedState.Hide
                    }
                },
            )
        } else {
            // Nothing to expand, so collapse again.
            expand.value = ExpandedState.Hide
        }
    } else if (showSearch == ExpandedState.Hide) {
        // Nothing is expanded in this state.
    } else {
        // Reached only when the expanded state is neither a Show nor Hide.
        throw NoWhenBranchMatchedException()
    }
}
