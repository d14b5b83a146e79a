/*
 * Lays out the experiments screen top to bottom: a raised search bar, a list that fills the
 * middle, and a save button. State flows down from the UiState, where the search query feeds the
 * text field and the experiment list feeds both the list content and the button's enabled flag.
 * User edits, row clicks and the save press flow back up through the three callbacks, so this
 * composable keeps no state of its own.
 */
package app.experiments2

import F.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import u0.x_2

@Composable
fun ExperimentsScreen(
    modifier: Modifier = Modifier,
    experimentsUIState: ExperimentsModel.UiState,
    onSearchChanged: (String) -> Unit,
    onExperimentClicked: (ExperimentSegmentsState) -> Unit,
    onSaveAndExitClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(x_2.d),
        verticalArrangement = b_2.f
    ) {
        // The surface shares the column's background color and adds an 8 dp shadow, which sets the
        // search bar apart from the list.
        Surface(
            color = x_2.d,
            shadowElevation = 8.dp
        ) {
            SearchScreenContent(experimentsUIState, onSearchChanged)
        }

        val paddingModifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ).fillMaxWidth()

        LazyColumn(
            modifier = Modifier.weight(1f), // Takes the space left between the search bar and the button.
            content = remember(experimentsUIState) {
                ExperimentsListContent(
                    experimentsUIState = experimentsUIState,
                    onExperimentClicked = onExperimentClicked
                )
            }
        )

        // Saving is enabled only while the list holds at least one experiment.
        Button(
            onClick = onSaveAndExitClicked,
            modifier = paddingModifier,
            enabled = experimentsUIState.experiments.isNotEmpty(),
            content = ExperimentsComposables.saveButtonSlot
        )
    }
}
