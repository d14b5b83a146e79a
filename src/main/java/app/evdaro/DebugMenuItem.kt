package app.evdaro

import androidx.compose.runtime.internal.ComposableLambda

/**
 * An item of the debug menu (BrimeDex). Written from its callers (ExperimentsMenuInitializer,
 * TopLevelBrimeDexItem, BrimeDexItemsStore, the concierge ids' entries), with only the kinds and
 * members they use. An item is found by its [id], its title; the menu lists items by [sortKey].
 */
sealed class DebugMenuItem {
    abstract val title: String
    abstract val emoji: String

    val id: String get() = title
    val sortKey: String get() = title

    /** An entry that opens its [content]: a title, an emoji icon and an optional description. */
    data class DebugMenuInfo(
        override val title: String,
        override val emoji: String,
        val description: String?,
        val content: ComposableLambda,
    ) : DebugMenuItem()

    /** An entry that runs its [action] when tapped. */
    data class DebugMenuAction(
        override val title: String,
        override val emoji: String,
        val description: String?,
        val action: suspend () -> Unit,
    ) : DebugMenuItem()

    /** An entry that opens a list of further items. */
    data class DebugMenuSection(
        override val title: String,
        override val emoji: String,
        val children: List<DebugMenuItem>,
    ) : DebugMenuItem()
}
