/*
 * Draws one list row from an ItemState: a title headline, an optional overline, and leading and
 * trailing slots picked from the state's variants. Each slot draws nothing, a fixed arrow or text,
 * or calls composable content held in the state. All text goes through ItemTitle, which picks a
 * theme font size by text length, uses the theme's secondary colour and caps the text at two
 * lines.
 */
package app.brimedex.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun ItemRow(
    modifier: Modifier = Modifier,
    state: ItemState,
    onItemClicked: () -> Unit,
) {
    // Remembered with the callback as its key, so the clickable modifier keeps the same handler
    // until a new callback arrives.
    val onClick = remember(onItemClicked) { { onItemClicked() } }
    ListItem(
        headlineContent = { ItemHeadline(state) },
        modifier = modifier.clickable(onClick = onClick),
        // the overline is only shown when the item has a description
        overlineContent = state.description?.let {
            { ItemTitle(it) }
        },
        trailingContent = { ItemTrailing(state) },
        leadingContent = { ItemLeading(state) },
    )
}

@Composable
private fun ItemHeadline(state: ItemState) {
    ItemTitle(state.title)
}

@Composable
private fun ItemLeading(state: ItemState) {
    when (state.leading) {
        LeadingIcon.Empty -> {}
        // The arrow is an auto-mirrored icon, so it flips in right-to-left layouts.
        LeadingIcon.Icon -> {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                contentDescription = "",
            )
        }

        is LeadingIcon.Content ->
            state.leading.content()
    }
}

@Composable
private fun ItemTrailing(state: ItemState) {
    when (state.trailing) {
        TrailingText.Empty -> {}
        is TrailingText.Text ->
            ItemTitle(text = state.trailing.content, textAlign = TextAlign.End)

        is TrailingText.Content ->
            state.trailing.content()
    }
}

@Composable
private fun ItemTitle(
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier,
) {
    // Size by length: a 5-character text uses the theme font's size, 15 uses fontMultiline's, and
    // 25 uses fontOneline's. A 10-character text still gets the base size, because the middle band
    // starts at 11.
    val fontSize = when {
        text.length in 11..19 -> LocalThemeSettings.current.fontMultiline.fontSize
        text.length >= 20 -> LocalThemeSettings.current.fontOneline.fontSize
        else -> LocalThemeSettings.current.font.fontSize
    }
    // Text is capped at two lines, and longer text ends with an ellipsis. Only
    // the font size differs from the theme font.
    Text(
        text = text,
        textAlign = textAlign,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        color = LocalThemeSettings.current.secondaryColor,
        style = LocalThemeSettings.current.font.copy(fontSize = fontSize),
        modifier = modifier,
    )
}
