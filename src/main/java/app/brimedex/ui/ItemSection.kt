package app.brimedex.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A titled group of rows in the menu's list. Written from its callers. */
data class ItemSection(
    val title: String,
    val rowStates: List<ItemState>,
)

/** The sticky header above a section's rows: its title. */
@Composable
internal fun ItemSectionHeader(item: ItemSection) {
    Text(
        text = item.title,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = LocalThemeSettings.current.secondaryColor,
        style = LocalThemeSettings.current.font.copy(fontWeight = FontWeight.Bold),
    )
}
