/*
 * Holds a one-element int array whose element any caller can overwrite.
 */
package app.resources3;

public final class ResourceIds {
    public static final int[] layoutIds = new int[]{2130969033};
}
