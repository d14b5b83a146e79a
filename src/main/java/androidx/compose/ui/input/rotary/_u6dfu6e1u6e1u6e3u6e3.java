/*
 * Static helpers that return strings and integers. A short-array slice is XORed per element with a
 * key to form chars. A hex string is read as byte pairs and combined with a digit string that is
 * generated randomly on each call. Small accessors expose a KeyValues-seeded int, an object's hash
 * code, and a field fixed by the static initializer at class load.
 */
package androidx.compose.ui.input.rotary;

import java.io.ByteArrayOutputStream;

import values.KeyValues;

public class _u6dfu6e1u6e1u6e3u6e3 {
    public static int ۦ۠ۧۦ() {
        // The result is a fixed mask XORed with KeyValues.seed, so it moves with that seed.
        return 0x34c ^ KeyValues.seed;
    }
    public static int ۥۣۣۦ(final Object object) {
        // Passing null throws NullPointerException from hashCode.
        return object.hashCode();
    }

    public static int _۟۟ۥۨ۠;
    
    /**
     * Produces count chars from array[offset] onward, and an empty string when count is 0.
     */
    public static String _ۣ۟ۡۢ(final short[] array, final int offset, final int count, final int key) {
        final char[] array2 = new char[count];
        for (int i = 0;
             i < count;
             ++i) {
            // For example, element 0x62 with key 3 yields char 0x61.
            array2[i] = (char)(array[offset + i] ^ key);
        }
        return new String(array2);
    }
    static
    {
        _۟۟ۥۨ۠ = -45;
    }
    
    public static String _ۣ۟۠ۧۨ(String hexKey) {
        String hexCharsToChars = "";
        String xorKey = "";
        for (int i = 0;
             i < 15;
             ++i) {
            hexCharsToChars = hexCharsToChars + Integer.toHexString(i);
            // i runs 0..14 and the random part 0..9, so each term is one or two digits.
            xorKey = xorKey + (i ^ (int)(Math.random() * 10));
        }

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexKey.length() / 2);
        for (int i = 0;
             i < hexKey.length();
             i += 2) {
            // High nibble comes from the first char's position in the digit table, low nibble from
            // the second's.
            byteArrayOutputStream.write(hexCharsToChars.indexOf(hexKey.charAt(i)) << 4 | hexCharsToChars.indexOf(hexKey.charAt(i + 1)));
        }

        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        String voidState = "a";
        while (voidState.length() > 0) {
            voidState = "";
            if ("".length() == 0) {
                voidState = "a";
            }
        }
        final int length = voidState.length();
        final int length2 = xorKey.length();
        for (int j = 0;
             j < length;
             ++j) {
            byteArray[j] ^= xorKey.charAt(j % length2);
        }
        for (int k = 0; k < byteArray.length; k = "".length() + 1) {
        }
        return new String(byteArray);
    }

}
