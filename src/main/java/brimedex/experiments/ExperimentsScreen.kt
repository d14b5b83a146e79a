/*
 * Draws the experiments screen: a shadowed header with two filter switches and a search field, a
 * scrolling list of experiments, and a save button at the bottom. The screen holds no state of its
 * own. It reads everything from ExperimentsUiState.Content and reports each user action through a
 * callback. A switch or query therefore only changes when the caller supplies new state.
 */
package brimedex.experiments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * Each callback receives the value the user asked for. The caller must update the state and
 * recompose, or the controls keep showing the old values.
 */
@Composable
fun ExperimentsScreen(
    modifier: Modifier = Modifier,
    experimentsUIState: ExperimentsUiState.Content,
    onShowAllExperimentsClicked: (Boolean) -> Unit,
    onShowActiveExperimentsClicked: (Boolean) -> Unit,
    onSearchChanged: (String) -> Unit,
    onExperimentClicked: (ExperimentUiState) -> Unit,
    onFavouriteIconClicked: (ExperimentUiState) -> Unit,
    onSaveAndExitClicked: () -> Unit,
) {
    // SpaceBetween with the weighted list between them pins the header to the top and the button
    // to the bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Header with the filter switches and the search field
        Surface(
            color = Color.White,
            shadowElevation = 8.dp,
        ) {
            Column {
                // Tapping anywhere on the row sends the negation of the current flag. The switch
                // sends its new checked value, so both paths ask for the same toggle.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .clickable { onShowAllExperimentsClicked(!experimentsUIState.showAllSegments) },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Show All Experiments",
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Switch(
                        checked = experimentsUIState.showAllSegments,
                        onCheckedChange = onShowAllExperimentsClicked,
                    )
                }
                // Works like the show-all row, but for the active-only flag. For example, if
                // showActiveSegments is true, a tap on the row sends false.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .clickable { onShowActiveExperimentsClicked(!experimentsUIState.showActiveSegments) },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Show active experiments only",
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Switch(
                        checked = experimentsUIState.showActiveSegments,
                        onCheckedChange = onShowActiveExperimentsClicked,
                    )
                }
                // The field shows searchQuery from the state, so typed text appears only after the
                // caller feeds the new query back.
                TextField(
                    value = experimentsUIState.searchQuery,
                    onValueChange = { onSearchChanged(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                    label = { Text(text = "Search") },
                    placeholder = { Text(text = "Experiment name") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {}),
                )
            }
        }
        // A weight of 1f gives the list all height left over after the header and button, so only
        // the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
        ) {
            // Adds one item per experiment, in list order, with no keys. Each item's content comes
            // from ExperimentItemContent.
            experimentsUIState.experiments.forEach { experiment ->
                item(
                    content = ExperimentItemContent(
                        experiment = experiment,
                        experimentsUIState = experimentsUIState,
                        onExperimentClicked = onExperimentClicked,
                        onFavouriteIconClicked = onFavouriteIconClicked,
                    )
                )
            }
        }
        // The button only invokes onSaveAndExitClicked. Saving and leaving the screen are up to
        // the caller.
        Button(
            onClick = onSaveAndExitClicked,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
        ) {
            Text(text = "Save and exit")
        }
    }
}
