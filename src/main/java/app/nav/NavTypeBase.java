/*
 * Abstract NavType that passes its nullable flag to the superclass and requires subclasses to
 * supply a default value.
 */
package app.nav;

import androidx.navigation.NavType;

public abstract class NavTypeBase<T> extends NavType<T> {
   public NavTypeBase(boolean nullableAllowed) {
      super(nullableAllowed);
   }

   public abstract T getDefaultValue();
}
