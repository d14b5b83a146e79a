/*
 * Holds fixed label composables for segment actions. The set and cancel labels take a RowScope
 * receiver, which lets them fill Row-scoped slots.
 */
package brimedex.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SegmentComposables {
    val setSegmentContent: @Composable RowScope.() -> Unit = {
        Text("Set segment")
    }

    val cancelContent: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val desegmentContent: @Composable () -> Unit = {
        Text("De-segment from experiment")
    }
}
