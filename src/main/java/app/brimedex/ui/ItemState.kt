package app.brimedex.ui

import androidx.compose.runtime.Composable

/** One row of the menu's list: the item's id (what a click reports), its texts and its leading and trailing parts. Written from its callers. */
data class ItemState(
    val id: String,
    val title: String,
    val description: String?,
    val leading: LeadingIcon,
    val trailing: TrailingText,
)

sealed class LeadingIcon {
    object Empty : LeadingIcon()
    object Icon : LeadingIcon()
    data class Content(val content: @Composable () -> Unit) : LeadingIcon()
}

sealed class TrailingText {
    object Empty : TrailingText()
    data class Text(val content: String) : TrailingText()
    data class Content(val content: @Composable () -> Unit) : TrailingText()
}
