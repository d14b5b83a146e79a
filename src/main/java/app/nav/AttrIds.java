/*
 * Three static int arrays holding five, one and one fixed id values.
 */
package app.nav;

public final class AttrIds {
   public static final int[] attrIds = new int[]{16842755, 2130968578, 2130968970, 2130968971, 2130969912};
   public static final int[] layoutIds = new int[]{2130969551};
   public static final int[] styleIds = new int[]{2130969167};
}
