/*
 * Abstract buffer with a write position that subclasses store. The static advance method moves any
 * builder's position forward by exactly one through its own getter and setter.
 */
package app.data;

public abstract class ArrayBuilder<Array> {
    public abstract int getPosition();

    public abstract Array getBuffer();

    public abstract void setPosition(int position);

    public static void advance(ArrayBuilder builder) {
        builder.setPosition(builder.getPosition() + 1);
    }
}
