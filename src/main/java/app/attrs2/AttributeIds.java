/*
 * Holds one public, mutable static array of twelve attribute identifier ints.
 */
package app.attrs2;

/**
 * Attribute IDs.
 */
public final class AttributeIds {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130969095, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969282, 2130969661, 2130969814, 2130969830};
}
