/*
 * List iterator over the owner's backing list with directions swapped: moving forward steps the
 * backing iterator backward and moving back steps it forward, and both index methods subtract the
 * backing index from the owner's size. Add, remove and set throw UnsupportedOperationException, so
 * the owner cannot be changed through it.
 */
package app.support;

import markers.MappedMarker;

import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyListIterator implements ListIterator, MappedMarker {
   public final ListIterator inner;
   public final ReadOnlyList<Object> outer;

   public ReadOnlyListIterator(ReadOnlyList<?> owner, int index) {
      this.outer = (ReadOnlyList<Object>)owner;
      // The start is checked against the owner, then used as the backing cursor, so the first
      // next() returns the element just before that position.
      this.inner = (owner.list).listIterator(MutableListUtils.checkPositionIndex(index, (List)owner));
   }

   public void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean hasNext() {
      // Depends on elements before the backing cursor, so this is false when the cursor is at 0.
      return this.inner.hasPrevious();
   }

   public boolean hasPrevious() {
      return this.inner.hasNext();
   }

   @Override
   public Object next() {
      return this.inner.previous();
   }

   @Override
   public int nextIndex() {
      // With an owner size of 5 and the backing cursor at 3 (previousIndex 2), this returns 3.
      return ListUtils.size((List)this.outer) - this.inner.previousIndex();
   }

   @Override
   public Object previous() {
      return this.inner.next();
   }

   @Override
   public int previousIndex() {
      // Same example: backing nextIndex 3 gives 2, one below nextIndex above.
      return ListUtils.size((List)this.outer) - this.inner.nextIndex();
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void set(Object obj) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
