/*
 * Holds fixed composable lambdas for experiment search: a title, a search-icon label and a
 * save-and-exit label.
 */
package brimedex.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ExperimentSearchComposables {
    val searchTitleContent: @Composable () -> Unit = {
        Text("Search Experiments")
    }

    val searchLabelContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = "Search")
    }

    /**
     * The RowScope receiver lets this fill Row-scoped slots such as button content.
     */
    val saveAndExitContent: @Composable RowScope.() -> Unit = {
        Text("Save and Exit")
    }
}
