/*
 * Callback that fails with the index fixed at construction.
 */
package app.support;

import kotlin.jvm.functions.Function1;

/**
 * Throws an IndexOutOfBoundsException for the stored index when invoked.
 */
public final class IndexErrorThrower implements Function1 {
   public final int index;

   public IndexErrorThrower(final int index) {
      super();
      this.index = index;
   }
   
   public final Object invoke(final Object p) {
      ((Integer) p).intValue();
      // The message uses the stored index, not the argument; a non-Integer argument fails first
      // with ClassCastException.
      throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
   }
}
