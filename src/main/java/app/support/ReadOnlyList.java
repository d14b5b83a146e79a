/*
 * Read-only view over a backing list: count and get pass straight through after an index check,
 * and all iteration goes through ReadOnlyListIterator.
 */
package app.support;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyList<T> extends AbstractReadOnlyList<T> {
   public final List<T> list;

   public ReadOnlyList(List<? extends T> list) {
      super(0);
      this.list = (List<T>)list;
   }
   
   public int count() {
      return this.list.size();
   }
   
   public T get(int i) {
      // The index is passed through checkElementIndex against this list before it reaches the
      // backing list.
      return (T)this.list.get(MutableListUtils.checkElementIndex(i, (List)this));
   }
   
   public Iterator<T> iterator() {
      return this.listIterator();
   }
   
   public ListIterator<T> listIterator() {
      return this.listIterator(0);
   }
   
   public ListIterator<T> listIterator(int i) {
      return (ListIterator<T>)(new ReadOnlyListIterator(this, i));
   }
}
