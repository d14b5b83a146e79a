/*
 * Mutable list over an ArrayList: get, set, add and removeAt check the index and pass it unchanged
 * to the backing list, while iteration goes through ReversedListIterator with swapped directions.
 * Size comes from count(), which the base class exposes as size().
 */
package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedMutableList<T> extends AbstractIndexedList<T> {
   
   
   public final ArrayList list;
   
   public ReversedMutableList(ArrayList list) {
      super(0);
      this.list = list;
   }

   @Override
   public void add(final int i, T element) {
      this.list.add(MutableListUtils.checkPositionIndex(i, this), element);
   }

   public void clear() {
      this.list.clear();
   }

   @Override
   public T removeAt(int i) {
      // Also reached through the base class's final remove(int), so both removal paths share this
      // check.
      return (T)this.list.remove(MutableListUtils.checkElementIndex(i, (List)this));
   }

   public ListIterator<T> listIterator(int i) {
      // The iterator itself validates i against this list before opening the backing iterator.
      return (ListIterator<T>)new ReversedListIterator(this, i);
   }

   @Override
   public int count() {
      // Every size query reads the backing list, so changes made to it directly show up here.
      return this.list.size();
   }

   public T get(int i) {
      return (T)this.list.get(MutableListUtils.checkElementIndex(i, (List)this));
   }

   public Iterator<T> iterator() {
      return this.listIterator();
   }

   public ListIterator<T> listIterator() {
      return this.listIterator(0);
   }
   
   @Override
   public T set(int index, T element) {
      return (T)this.list.set(MutableListUtils.checkElementIndex(index, (List)this), element);
   }
}
