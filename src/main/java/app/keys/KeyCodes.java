/*
 * Defines named long key constants, each the value TypeUtils.packIntToLong returns for one int.
 * The static initializer calls packIntToLong and NavArgsHelper.packKeys in source order over a
 * long list of ints, storing only the results that back a named field. sameFlag compares two such
 * values. NONE is a plain int 0, not a packed long.
 */
package app.keys;

import Ca.NavArgsHelper;

@Of.a_2
public final class KeyCodes {
    /**
     * As a compile-time constant, NONE is inlined at each use, so reading it does not start class
     * initialization, while reading any long field below does.
     */
    public static final int NONE = 0;

    /**
     * Java requires each of these static finals to be assigned exactly once in the static block,
     * so a new named key needs its packIntToLong result stored there.
     */
    public static final long BACK;
    public static final long DPAD_UP;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_CENTER;
    public static final long TAB;
    public static final long SPACE;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long PAGE_UP;
    public static final long PAGE_DOWN;
    public static final long NUMPAD_ENTER;

    static {
        // Calls run strictly in this order during class initialization; moving one changes when
        // its side effects, if any, happen relative to the others.
        TypeUtils.packIntToLong(0);
        TypeUtils.packIntToLong(1);
        TypeUtils.packIntToLong(2);
        TypeUtils.packIntToLong(3);
        // BACK is the packed form of 4, taken from the fifth single call.
        BACK = TypeUtils.packIntToLong(4);
        NavArgsHelper.packKeys(259, 260, 261, 262, 263);
        NavArgsHelper.packKeys(280, 281, 282, 283, 5);
        TypeUtils.packIntToLong(6);
        // The five directional constants come from the consecutive ints 19 through 23, one call
        // each.
        DPAD_UP = TypeUtils.packIntToLong(19);
        DPAD_DOWN = TypeUtils.packIntToLong(20);
        DPAD_LEFT = TypeUtils.packIntToLong(21);
        DPAD_RIGHT = TypeUtils.packIntToLong(22);
        DPAD_CENTER = TypeUtils.packIntToLong(23);
        NavArgsHelper.packKeys(268, 269, 270, 271, 24);
        NavArgsHelper.packKeys(25, 26, 27, 28, 7);
        NavArgsHelper.packKeys(8, 9, 10, 11, 12);
        NavArgsHelper.packKeys(13, 14, 15, 16, 81);
        NavArgsHelper.packKeys(69, 17, 70, 18, 29);
        NavArgsHelper.packKeys(30, 31, 32, 33, 34);
        NavArgsHelper.packKeys(35, 36, 37, 38, 39);
        NavArgsHelper.packKeys(40, 41, 42, 43, 44);
        NavArgsHelper.packKeys(45, 46, 47, 48, 49);
        NavArgsHelper.packKeys(50, 51, 52, 53, 54);
        NavArgsHelper.packKeys(55, 56, 57, 58, 59);
        TypeUtils.packIntToLong(60);
        // TAB and SPACE pack the adjacent ints 61 and 62.
        TAB = TypeUtils.packIntToLong(61);
        SPACE = TypeUtils.packIntToLong(62);
        TypeUtils.packIntToLong(63);
        TypeUtils.packIntToLong(64);
        TypeUtils.packIntToLong(65);
        // ENTER packs 66, a different int from the 160 that NUMPAD_ENTER packs.
        ENTER = TypeUtils.packIntToLong(66);
        TypeUtils.packIntToLong(67);
        TypeUtils.packIntToLong(112);
        // ESCAPE packs 111 although the call just before it packs 112, so the ints in this block
        // are not in ascending order.
        ESCAPE = TypeUtils.packIntToLong(111);
        NavArgsHelper.packKeys(113, 114, 115, 116, 117);
        NavArgsHelper.packKeys(118, 119, 120, 121, 122);
        NavArgsHelper.packKeys(123, 124, 277, 278, 279);
        NavArgsHelper.packKeys(68, 71, 72, 76, 73);
        NavArgsHelper.packKeys(74, 75, 77, 78, 79);
        TypeUtils.packIntToLong(80);
        TypeUtils.packIntToLong(82);
        TypeUtils.packIntToLong(83);
        TypeUtils.packIntToLong(84);
        // PAGE_UP and PAGE_DOWN pack the adjacent ints 92 and 93.
        PAGE_UP = TypeUtils.packIntToLong(92);
        PAGE_DOWN = TypeUtils.packIntToLong(93);
        NavArgsHelper.packKeys(94, 95, 96, 97, 98);
        NavArgsHelper.packKeys(99, 100, 101, 102, 103);
        NavArgsHelper.packKeys(104, 105, 106, 107, 108);
        NavArgsHelper.packKeys(109, 110, 188, 189, 190);
        NavArgsHelper.packKeys(191, 192, 193, 194, 195);
        NavArgsHelper.packKeys(196, 197, 198, 199, 200);
        NavArgsHelper.packKeys(201, 202, 203, 125, 131);
        NavArgsHelper.packKeys(132, 133, 134, 135, 136);
        NavArgsHelper.packKeys(137, 138, 139, 140, 141);
        NavArgsHelper.packKeys(142, 143, 144, 145, 146);
        NavArgsHelper.packKeys(147, 148, 149, 150, 151);
        NavArgsHelper.packKeys(152, 153, 154, 155, 156);
        TypeUtils.packIntToLong(157);
        TypeUtils.packIntToLong(158);
        TypeUtils.packIntToLong(159);
        NUMPAD_ENTER = TypeUtils.packIntToLong(160);
        NavArgsHelper.packKeys(161, 162, 163, 126, 127);
        NavArgsHelper.packKeys(85, 86, 130, 87, 88);
        NavArgsHelper.packKeys(89, 90, 128, 222, 129);
        NavArgsHelper.packKeys(226, 272, 273, 274, 275);
        NavArgsHelper.packKeys(91, 164, 165, 166, 167);
        NavArgsHelper.packKeys(168, 169, 170, 171, 172);
        NavArgsHelper.packKeys(173, 174, 175, 176, 177);
        NavArgsHelper.packKeys(178, 179, 180, 181, 182);
        NavArgsHelper.packKeys(183, 184, 185, 186, 187);
        NavArgsHelper.packKeys(204, 205, 206, 207, 208);
        NavArgsHelper.packKeys(209, 210, 211, 212, 213);
        NavArgsHelper.packKeys(214, 215, 216, 217, 218);
        NavArgsHelper.packKeys(219, 220, 221, 223, 224);
        NavArgsHelper.packKeys(276, 225, 229, 230, 231);
        NavArgsHelper.packKeys(232, 233, 234, 235, 236);
        NavArgsHelper.packKeys(237, 238, 239, 240, 241);
        NavArgsHelper.packKeys(242, 243, 244, 245, 246);
        NavArgsHelper.packKeys(247, 248, 249, 250, 251);
        NavArgsHelper.packKeys(252, 253, 254, 255, 256);
        NavArgsHelper.packKeys(257, 258, 264, 265, 266);
        NavArgsHelper.packKeys(267, 284, 285, 286, 287);
        TypeUtils.packIntToLong(288);
    }

    /**
     * Plain 64-bit equality, so two values match only when their packed longs are identical; no
     * masking or normalization is done.
     */
    public static final boolean sameFlag(long a, long b) {
        return a == b;
    }
}
