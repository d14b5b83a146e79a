/*
 * Adapts any Iterable to a Kotlin Sequence by asking the wrapped iterable for an iterator on every
 * traversal.
 */
package app.support;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class IterableWrapper implements Sequence<Object> {
    public final Iterable iterable;

    public IterableWrapper(final Iterable iterable) {
        super();
        this.iterable = iterable;
    }
    
    @Override
    public final Iterator<Object> iterator() {
        return this.iterable.iterator();
    }
}
