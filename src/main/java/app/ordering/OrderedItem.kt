/*
 * Orders items solely by their key, delegating to the key's own comparison.
 */
package app.ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract val key: PrivacySettingsState2
    final override fun compareTo(other: OrderedItem) = key.compareTo(other.key)
}
