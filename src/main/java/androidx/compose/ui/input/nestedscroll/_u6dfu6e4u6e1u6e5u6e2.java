/*
 * Static helpers that produce strings from encoded input, plus small integer accessors. A
 * short-array slice is XORed char by char with a key. A hex string is read two digits per byte and
 * then XORed with a digit string generated at call time. The remaining members return a seed-based
 * int, an object's hash code, and a field assigned in the static initializer.
 */
package androidx.compose.ui.input.nestedscroll;

import java.io.ByteArrayOutputStream;

import constants.KeyConstants;

public class _u6dfu6e4u6e1u6e5u6e2 {
    public static int _۠ۡۢ۠() {
        // Changes whenever KeyConstants.seed changes, since the mask is fixed.
        return 0xfffffda1 ^ KeyConstants.seed;
    }

    public static int _ۣ۟۟ۨ;

    /**
     * Uses count elements from offset on. An out-of-range slice throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String _۟ۦۢ۟ۢ(final short[] array, final int offset, final int count, final int key) {
        final char[] array2 = new char[count];
        for (int i = 0; i < count; ++i) {
            // XOR then narrowing cast, e.g. element 0x30 with key 0x10 gives char 0x20.
            array2[i] = (char)(array[offset + i] ^ key);
        }
        return new String(array2);
    }

    static {
        _ۣ۟۟ۨ = -912;
    }

    public static int _ۣ۟۠ۤۢ(final Object object) {
        return object.hashCode();
    }

    public static String _ۣۣ۟ۡۤ(String hexKey) {
        String hexCharsToChars = "";
        String xorKey = "";
        for (int i = 0;
             i < 15;
             ++i) {
            hexCharsToChars = hexCharsToChars + Integer.toHexString(i);
            // Each term is i XORed with a random digit, so the key length and content vary between
            // calls.
            xorKey = xorKey + (i ^ (int)(Math.random() * 10));
        }

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexKey.length() / 2);
        for (int i = 0;
             i < hexKey.length();
             i += 2) {
            // An odd-length hexKey makes charAt(i + 1) throw StringIndexOutOfBoundsException on
            // the last pair.
            byteArrayOutputStream.write(hexCharsToChars.indexOf(hexKey.charAt(i)) << 4 | hexCharsToChars.indexOf(hexKey.charAt(i + 1)));
        }

        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = xorKey.length();
        for (int j = 0;
             j < length;
             ++j) {
            // The key wraps around: with key length 12, byte 12 reuses key char 0.
            byteArray[j] ^= xorKey.charAt(j % length2);
        }
        for (int k = 0;
             k < byteArray.length;
             k = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
