package app.util7;

/**
 * Entries in every group are in ascending numeric order; keep that order when editing. A value may
 * appear in more than one group, as 0x010100D0 does in A and E.
 */
public final class ResourceIdLists {

    // Attribute group A: 11 entries
    public static final int[] attrGroupA = {
        0x010100D0,
        0x7F04019B,
        0x7F0401DC,
        0x7F0401E9,
        0x7F0402BE,
        0x7F040409,
        0x7F04040A,
        0x7F04040B,
        0x7F04040C,
        0x7F04040D,
        0x7F04043C
    };

    // Attribute group B: 4 entries
    public static final int[] attrGroupB = {
        0x01010003,
        0x010101ED,
        0x7F040041,
        0x7F0403DA
    };

    // Attribute group C: 4 entries
    public static final int[] attrGroupC = {
        0x010104EE,
        0x7F040002,
        0x7F040392,
        0x7F0405D5
    };

    // Attribute group D: 1 entry
    public static final int[] attrGroupD = {
        0x7F0404E8
    };

    // Attribute group E: 3 entries
    public static final int[] attrGroupE = {
        0x01010001,
        0x010100D0,
        0x7F040442
    };
}
