package app.data.habit

/**
 * A list of items that is never empty when built from a head and a tail (habit versions, a
 * preset's category ids).
 */
class ChangeResult<T>(val items: List<T>) {
    constructor(head: T, tail: List<T>) : this(listOf(head) + tail)

    val value: List<T>
        get() = items

    override fun equals(other: Any?): Boolean = other is ChangeResult<*> && items == other.items

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "ChangeResult($items)"
}
