/*
 * Gives maps the usual Map rules for equality, hashing, value search and printing by working
 * through the entries view. A subclass that is not also an ImmutableMap fails with
 * ClassCastException on its first use of size or any view.
 */
package app.support

import app.collections.ImmutableMap
import app.collections.ImmutableMapEntries
import app.collections.ImmutableMapKeys
import app.collections.ImmutableMapValues

@Suppress("UNCHECKED_CAST")
abstract class ReadOnlyMap<K, V> internal constructor()
    : Map<K, V> {

    // Size and views always come from the ImmutableMap this instance is
    final override val entries: Set<Map.Entry<K, V>>
        get() = ImmutableMapEntries(this as ImmutableMap<K, V>)
    final override val keys: Set<K>
        get() = ImmutableMapKeys(this as ImmutableMap<K, V>)
    final override val size: Int
        get() = (this as ImmutableMap<K, V>).count
    final override val values: Collection<V>
        get() = ImmutableMapValues(this as ImmutableMap<K, V>)

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other !is Map<*, *> -> false
            // Sizes must match first. An empty other with an equal size is then equal at once, and
            // otherwise every entry of other must be found here.
            size != other.size -> false
            other.entries.isEmpty() -> true
            else -> {
                other.entries.all { entry ->
                    val stored = get(entry.key as K)
                    // A null value matches only when the key is really present. For example, this
                    // {b=1} does not equal {a=null}, because get(a) is null but containsKey(a) is
                    // false.
                    entry.value == stored && (stored != null || containsKey(entry.key as K))
                }
            }
        }
    }

    override fun hashCode(): Int {
        // The hash comes from the same entries view that equals walks through.
        return entries.hashCode()
    }

    override fun containsValue(value: V): Boolean {
        if (entries.isEmpty())
            return false

        // A linear scan over entries comparing with ==, so a null value is found only when some
        // entry stores null.
        return entries.any { it.value == value }
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun toString(): String {
        return entries.joinToString(prefix = "{", separator = ", ", postfix = "}") {
            val key = it.key
            val value = it.value
            buildString {
                // The identity check keeps a map that holds itself as a key or value from
                // recursing into its own toString.
                if (key === this@ReadOnlyMap) append("(this Map)") else append(key.toString())
                append('=')
                if (value === this@ReadOnlyMap) append("(this Map)") else append(value.toString())
            }
        }
    }
}
