/*
 * Static helpers that build strings from encoded input and return a few integers. One method XORs
 * a slice of a short array with a key, one per char. Another parses pairs of hex digits into bytes
 * and XORs them against a digit string generated at call time. The others return a seed-derived
 * int, an object's hash code, and a static field set once at class load.
 */
package androidx.compose.ui.input.nestedscroll;

import app.state.ScrollStateKeys;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e0u6e0u6e3u6e4 {
    /**
     * Mixes a fixed mask into ScrollStateKeys.seed, so the result follows any change to that seed.
     */
    public static int _۟۠ۡۨۡ() { return 0x211 ^ ScrollStateKeys.seed;
    }
    public static int _ۡۤ۠ۤ(final Object object) { return object.hashCode();
    }
    public static int _۟ۤۢ۠ۧ;
    
    /**
     * Reads array[offset] up to array[offset + count - 1]. A range past the end throws
     * ArrayIndexOutOfBoundsException, and a count of 0 returns an empty string.
     */
    public static String _ۣۣۥۢ(final short[] array, final int offset, final int count, final int key) {
        final char[] array2 = new char[count];
        for (int i = 0;
            i < count;
            ++i) {
            // Each short is XORed with key and narrowed to a char, so 0x41 with key 1 becomes
            // 0x40.
            array2[i] = (char)(array[offset + i] ^ key);
        }
        return new String(array2);
    }
    static
    {
        _۟ۤۢ۠ۧ = -868;
    }
    
    public static String _ۣ۟ۦۣۡ(String hexKey) {
        String hexCharsToChars = "";
        String xorKey = "";
        for (int i = 0;
            i < 15;
            ++i) {
            hexCharsToChars = hexCharsToChars + Integer.toHexString(i);
            // Appends i XOR a random 0..9, so the key differs on each call.
            xorKey = xorKey + (i ^ (int)(Math.random() * 10));
        }

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexKey.length() / 2);
        for (int i = 0;
            i < hexKey.length();
            i += 2) {
            // Two chars make one byte: the first char's table index is the high nibble, the
            // second's the low, so "1a" gives 0x1a.
            byteArrayOutputStream.write(hexCharsToChars.indexOf(hexKey.charAt(i)) << 4 | hexCharsToChars.indexOf(hexKey.charAt(i + 1)));
        }

        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = xorKey.length();
        for (int j = 0;
            j < length;
            ++j) {
            // Key chars repeat cyclically, byte j taking char j modulo the key length.
            byteArray[j] ^= xorKey.charAt(j % length2);
        }
        for (int k = 0;
            k < byteArray.length;
            k = "".length() + 1) {
        }
        return new String(byteArray);
    }

}
