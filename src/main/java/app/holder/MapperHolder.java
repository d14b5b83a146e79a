/*
 * Holds one shared Mapper, created when MapperHolder first loads.
 */
package app.holder;

public final class MapperHolder {
    public static final Mapper mapper = new Mapper();
}
