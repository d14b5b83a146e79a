/*
 * Pairs a debug menu item with a flag marking developer items.
 */
package app.evdaro

data class TopLevelBrimeDexItem(
    val isDeveloperItem: Boolean,
    val item: DebugMenuItem
)
