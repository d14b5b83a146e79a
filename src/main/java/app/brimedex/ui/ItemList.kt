/*
 * Renders sectioned items in one lazy column: each section adds a sticky header and one item per
 * row state, so a section's header stays pinned while its rows scroll under it, and a click
 * reports the row's id to the caller.
 */
package app.brimedex.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ItemList(
    list: List<ItemSection>,
    onItemClicked: (id: String) -> Unit,
) {
    LazyColumn {
        list.forEach { section ->
            stickyHeader {
                Surface(
                    color = Color.White,
                    shadowElevation = 4.dp,
                ) {
                    ItemSectionHeader(item = section)
                }
            }
            section.rowStates.forEach { state ->
                item {
                    ItemRow(
                        state = state,
                        onItemClicked = remember(onItemClicked, state) { { onItemClicked(state.id) } },
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}
