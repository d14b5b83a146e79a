/*
 * Renders the search field as a controlled text field: its text always comes from the UiState's
 * searchQuery, and each edit is passed to onSearchChanged rather than stored here. A typed
 * character only appears once the caller puts the new query back into the state. The field is
 * wrapped in a Column with the search placeholder and icon slots.
 */
package app.experiments2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
fun SearchScreenContent(
    experimentsUIState: ExperimentsModel.UiState,
    onSearchChanged: (String) -> Unit
) {
    Column {
        // The keyboard shows a search action key, but pressing it runs an empty handler, so
        // searching is driven only by text changes.
        OutlinedTextField(
            value = experimentsUIState.searchQuery,
            onValueChange = { onSearchChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            placeholder = ExperimentsComposables.searchTitleSlot,
            leadingIcon = ExperimentsComposables.searchBarSlot,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {}),
            shape = OutlinedTextFieldDefaults.shape
        )
    }
}
