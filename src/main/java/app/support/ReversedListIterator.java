/*
 * Mutable twin of the read-only reversing iterator: same swapped moves and size-based indexes, but
 * add, remove and set reach the backing ArrayList's iterator.
 */
package app.support;

import markers.MappedMarker;

import java.util.List;
import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator, MappedMarker {
    public final ListIterator inner;
    public final ReversedMutableList outer;

    public ReversedListIterator(ReversedMutableList owner, int index) {
       this.outer = owner;
       this.inner = owner.list.listIterator(MutableListUtils.checkPositionIndex(index, (List)owner));
    }

    public void add(Object element) {
       this.inner.add(element);
       // The insert leaves the backing cursor past the new element; stepping back puts it before
       // it, so a following previous() returns the new element.
       this.inner.previous();
    }

    public boolean hasNext() {
       return this.inner.hasPrevious();
    }

    public boolean hasPrevious() {
       return this.inner.hasNext();
    }

    public Object next() {
       return this.inner.previous();
    }

    public int nextIndex() {
       return ListUtils.size((List)this.outer) - this.inner.previousIndex();
    }

    public Object previous() {
       return this.inner.next();
    }

    public int previousIndex() {
       return ListUtils.size((List)this.outer) - this.inner.nextIndex();
    }

    public void remove() {
       // Acts on whatever the last next or previous returned, since each maps to exactly one
       // backing call.
       this.inner.remove();
    }

    public void set(Object element) {
       this.inner.set(element);
    }
}
