/*
 * Two constant arrays of attribute resource ids, held as plain int literals.
 */
package app.resources;

// Styleable attribute arrays as raw resource ids.
public final class AttrIds {
    public static final int[] themeAttrIds = {
            2130969270,
            2130969850
    };

    /**
     * Seven ids, listed in ascending numeric order like the two ids above.
     */
    public static final int[] styleableAttrIds = {
            16842931,
            2130969283,
            2130969284,
            2130969285,
            2130969334,
            2130969344,
            2130969345
    };
}
