/*
 * Base for read-only collections in which subclasses supply only size and iterator. Membership,
 * emptiness and the string form are all worked out from those two.
 */
package app.support

abstract class ReadOnlyCollection<E> internal constructor()
    : Collection<E> {

    abstract override val size: Int
    abstract override fun iterator(): Iterator<E>

    override fun contains(element: E): Boolean {
        if (isEmpty())
            return false

        // Linear scan with ==, so a null argument matches a null element, and the cost grows with
        // size.
        return this.any { it == element}
    }

    /**
     * An empty argument gives true, since all over no elements holds.
     */
    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun toString(): String {
        return this.joinToString(", ", "[", "]") { if (it === this) "(this Collection)" else it.toString() }
    }
}
