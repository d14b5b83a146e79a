/*
 * Immutable holder for one string set at construction.
 */
package app.holder3;

public final class NamedValue {
   public final String value;

   public NamedValue(String value) {
      this.value = value;
   }
}
