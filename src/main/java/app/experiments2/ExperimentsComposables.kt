/*
 * Fixed composable slots for the experiments screen: the search field's placeholder and leading
 * icon, the empty-list row, and the save button label. Each is a stored lambda in an object, so
 * every caller gets the same instance on each recomposition.
 */
package app.experiments2

import U.g_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ExperimentsComposables {
    val searchTitleSlot: @Composable () -> Unit = {
        Text(text = "Search Experiments")
    }

    val searchBarSlot: @Composable () -> Unit = {
        Icon(
            imageVector = g_2.a(),
            contentDescription = "Search"
        )
    }

    /**
     * Its receiver is LazyItemScope because it is added as a LazyColumn item, and the padding
     * keeps the message off the list edges.
     */
    val emptyStateSlot: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "No local experiments found.",
            modifier = Modifier.padding(16.dp)
        )
    }

    /**
     * The RowScope receiver matches a Button's content slot.
     */
    val saveButtonSlot: @Composable RowScope.() -> Unit = {
        Text(text = "Save and Exit")
    }
}
