/*
 * Static helpers that return strings and integers. One method XORs a range of shorts with a key
 * into chars. Another builds a hex digit table and a random digit key, then reads the input two
 * chars per byte. The other members return an int derived from a field of _u6e7u6e7u6e0u6e1, an
 * object's hash code, and a static field set when the class loads.
 */
package androidx.constraintlayout.motion.widget;

import android.window._u6e7u6e7u6e0u6e1;

import java.io.ByteArrayOutputStream;

public class _u6e3u6e2u6dfu6e8 {
    public static int _ۢۢۥۢ() {
        // Reads _u6e7u6e7u6e0u6e1._۟ۦۥۡۦ on every call, so the result changes with that field.
        return 0xfffffc0c ^ _u6e7u6e7u6e0u6e1._۟ۦۥۡۦ;
    }
    public static int ۥۧۡۢ(final Object object) {

        return object.hashCode();
    }
    public static int _ۣ۟ۤۢ;
    
    /**
     * Fills exactly count chars. An offset plus count past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String _۟۠ۡۨۤ(final short[] array, final int offset, final int count, final int key) {
        final char[] array2 = new char[count];
        for (int i = 0;
             i < count;
             ++i) {
            // With key 0x20, element 0x61 becomes char 0x41.
            array2[i] = (char)(array[offset + i] ^ key);
        }
        return new String(array2);
    }
    static
    {
        // Runs once when the class loads; later writes to this public field persist.
        _ۣ۟ۤۢ = 955;
    }
    
    public static String _۟۟ۦۦۣ(String hexKey) {
        String hexCharsToChars = "";
        String xorKey = "";
        for (int i = 0;
             i < 15;
             ++i) {
            hexCharsToChars = hexCharsToChars + Integer.toHexString(i);
            // Each appended term is i XOR a random digit, so the key is regenerated per call.
            xorKey = xorKey + (i ^ (int)(Math.random() * 10));
        }

        while (hexCharsToChars.length() > 0) {

        }


        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexKey.length() / 2);
        for (int i = 0;
             i < hexKey.length();
             i += 2) {
            // Each pair of input chars forms one byte, e.g. "2b" gives 0x2b.
            byteArrayOutputStream.write(hexCharsToChars.indexOf(hexKey.charAt(i)) << 4 | hexCharsToChars.indexOf(hexKey.charAt(i + 1)));
        }

        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = xorKey.length();
        for (int j = 0;
             j < length;
             ++j) {
            // Key chars cycle by j modulo the key length.
            byteArray[j] ^= xorKey.charAt(j % length2);
        }
        return new String(byteArray);
    }

}
