/*
 * Walks keys linked through a map, where each key's Node names the next key, and stops after as
 * many steps as the map has entries.
 */
package app.persistent;

import markers.Marker;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class PersistentSetIterator<E> implements Iterator<E>, Marker {
    public final Map<E, Node> entries;
    public int position;
    public Object nextKey;

    public PersistentSetIterator(Object obj, Map<E, Node> map) {
        this.nextKey = obj;
        this.entries = map;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.entries.size();
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextKey;
        this.position++;
        Object obj2 = this.entries.get(obj);
        // A key not found in the map throws ConcurrentModificationException, after position has
        // already advanced.
        if (obj2 == null) {
            throw new ConcurrentModificationException("Hash code of an element (" + obj + ") has changed after it was added to the persistent set.");
        }
        // Example: with map {a: next b, b: next null} and a start key of a, next returns a, then
        // b, and hasNext is false at position 2.
        this.nextKey = ((Node) obj2).next;
        return (E) obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
