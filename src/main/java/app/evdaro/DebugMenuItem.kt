package app.evdaro

import androidx.compose.runtime.internal.ComposableLambda

/**
 * An item of the debug menu (BrimeDex). Written from its callers (ExperimentsMenuInitializer,
 * TopLevelBrimeDexItem), with only the kinds and members they use.
 */
sealed class DebugMenuItem {
    abstract val title: String

    /** An entry that opens its [content]: a title, an emoji icon and an optional description. */
    data class DebugMenuInfo(
        override val title: String,
        val emoji: String,
        val description: String?,
        val content: ComposableLambda,
    ) : DebugMenuItem()
}
