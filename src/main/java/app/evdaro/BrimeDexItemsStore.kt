/*
 * Keeps top-level debug menu items in one state flow, appending each saved batch and re-sorting
 * the whole list by the wrapped item's sortKey. Lookups search the current snapshot by id, and
 * observers get a read-only view of that same flow. Saving does not remove earlier entries, so
 * duplicate ids stay in the list.
 */
package app.evdaro

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BrimeDexItemsStore : BrimeDexStore {

    private val items = MutableStateFlow(emptyList<TopLevelBrimeDexItem>())

    override fun saveItems(newItems: List<TopLevelBrimeDexItem>) {
        // The sort is stable, so when sort keys tie, items already stored stay ahead of new ones
        // in their original order.
        items.value = (items.value + newItems).sortedWith(ItemOrderComparator())
    }

    override fun findItem(id: String): DebugMenuItem? {
        // Unwraps each top-level entry and searches in list order, so the first match wins.
        return findItem(id, items.value.map { it.item })
    }

    override fun observeItems(): StateFlow<List<TopLevelBrimeDexItem>> {
        return items.asStateFlow()
    }

    companion object {

        // Depth-first search through sections and their children
        private fun findItem(id: String, items: List<DebugMenuItem>): DebugMenuItem? {
            // A section's own id is checked before its children, and null comes back when nothing
            // matches or the list is empty.
            items.forEach { item ->
                if (item.id == id) {
                    return item
                }
                if (item is DebugMenuItem.DebugMenuSection) {
                    val child = findItem(id, item.children)
                    if (child != null) {
                        return child
                    }
                }
            }
            return null
        }

    }

    private class ItemOrderComparator : Comparator<TopLevelBrimeDexItem> {

        override fun compare(o1: TopLevelBrimeDexItem, o2: TopLevelBrimeDexItem): Int {
            return compareValues(
                o1.item.sortKey,
                o2.item.sortKey
            )
        }

    }

}
