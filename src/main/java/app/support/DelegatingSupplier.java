package app.support;

import arrays.ArrayIterators;
import core.Unit;
import functions.Function0;

/**
 * Supplies an iterator over the source array, or Unit for any other kind.
 */
public final class DelegatingSupplier implements Function0 {
   
   private final static int ARRAY_ITERATOR = 0;


    public final int kind;
    public final Object source;
   
   
   public DelegatingSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
	}

   
   
   @Override
   public final Object invoke() {
      switch (kind) {
         case ARRAY_ITERATOR:
            // The source must be an Object array. Any other type fails the cast with
            // ClassCastException.
            return ArrayIterators.iteratorOf((Object[]) this.source);

         default:
            // Any kind other than ARRAY_ITERATOR yields Unit instead of an iterator.
            return Unit.INSTANCE;
      }
   }
}
