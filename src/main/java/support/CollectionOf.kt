package support

import arrow.core.Option
import arrow.core.Some

/** The seeded entities that were built: the Somes of the list, in order (a None is left out). */
fun <T> collectionOf(items: List<Option<T>>): ArrayList<T> = ArrayList(items.filterIsInstance<Some<T>>().map { it.value })
