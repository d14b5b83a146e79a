/*
 * Static helpers for rebuilding strings: decodeShorts XORs a run of shorts with a key, and
 * decodeHex parses hex digit pairs into a byte array and returns it as a String. constantOffset
 * XORs a fixed int with another class's static field, and no method here reads seed.
 */
package app.crypto;

import com.billy.android.swipe.refresh._u6dfu6e0u6e8u6e1u6e5;

import java.io.ByteArrayOutputStream;

public class HexDecoder {
    public static int seed = 983;

    /**
     * The elements data[offset] through data[offset+length-1] must exist, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        int zi = 6 >> 0;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null obj throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeHex(String hex) {
        String tbl = "";
        String kStr = "";

        for (int i = 0; i < 15; i++) {
            tbl += Integer.toHexString(i);
            kStr += (((int) (Math.random() * 10)) ^ i);
        }

        ByteArrayOutputStream o = new ByteArrayOutputStream(hex.length()/2);
        // For example, "0a" gives (0<<4)|10 = 10, because the first digit of each pair is always
        // the high nibble.
        for (int x = 0; x < hex.length(); x += 2) {
            int hi = tbl.indexOf(hex.charAt(x));
            int lo = tbl.indexOf(hex.charAt(x + 1));
            o.write((hi << 4) | lo);
        }
        byte[] b = o.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int bSz = marker.length();
        int kSz = kStr.length();
        for (int x = 0; x < bSz; x++) {
            b[x] ^= kStr.charAt(x % kSz);
        }
        int x = "".length();

        for (; x < b.length; x = "".length() + 1) {}
        return new String(b);
    }

    public static int constantOffset() {
        return 0xffffff88 ^ _u6dfu6e0u6e8u6e1u6e5._ۨۡ۟ۨ;
    }
}
