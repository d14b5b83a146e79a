/*
 * Holds five fixed int arrays of attribute ids, built once in the static initializer when the
 * class first initializes. Each array keeps its listed order, and the id 16843173 appears in both
 * buttonAttrs and switchAttrs.
 */
package app.attrs;

public final class StyleableIds {
    /**
     * The array references are final but their elements are not, so a write to any index is seen
     * by every reader.
     */
    public static final int[] buttonAttrs;
    public static final int[] iconAttrs;
    public static final int[] listAttrs;
    public static final int[] textAttrs;
    public static final int[] switchAttrs;

    static {
        buttonAttrs = new int[]{
                16843173,
                16843551,
                16844359,
                2130968629,
                2130969271
        };
        iconAttrs = new int[]{
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155
        };
        listAttrs = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969146,
                2130969156,
                2130969157,
                2130969158,
                2130970066
        };
        textAttrs = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        // switchAttrs has two entries, so its only valid indexes are 0 and 1.
        switchAttrs = new int[]{
                16843173,
                16844052
        };
    }
}
