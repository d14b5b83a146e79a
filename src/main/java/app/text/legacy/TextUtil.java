/*
 * Static text helpers: an XOR decoder over a slice of a short array, a routine that parses
 * hex-style character pairs, a mask built from a seed constant held in another class, and a
 * hashCode wrapper.
 */
package app.text.legacy;

import seeds.SeedConstants;

import java.io.ByteArrayOutputStream;

public class TextUtil {
    public static int seedOffset = -763;

    public static String decodeChars(short[] encoded, int start, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the short XORed with key and cut to 16 bits, so 0x0041 with key 0x0003
            // gives 0x0042; start plus length past the array end throws
            // ArrayIndexOutOfBoundsException.
            out[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(out);
    }

    public static String unscramble(String s) {
        int pos = 0;
        String s1 = "";
        String s2 = "";
        for(int i = 0; i < 15; ++i) {
            StringBuffer sb = new StringBuffer().append(s1).append(Integer.toHexString(i));
            // s1 ends as the fifteen hex digits 0 through e, the lookup for each character's
            // nibble value.
            s1 = sb.toString();
            double dValue = Math.random() * 10D;
            sb = new StringBuffer().append(s2).append((i ^ (int) dValue));
            s2 = sb.toString();
        }
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Two characters make one byte, the first as the high nibble, so "2b" gives 0x2B; an
            // odd-length s throws at charAt(i + 1).
            byteBuffer.write((s1.indexOf(s.charAt(i)) << 4) | s1.indexOf(s.charAt(i + 1)));
        }
        byte[] bytes = byteBuffer.toByteArray();
        int length = bytes.length;
        int tLength = s2.length();
        // Index -1 is out of range, so this throws whenever bytes is not empty.
        while (length > 0) {
            bytes[-1] ^= s2.charAt(-1 % tLength);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int computeMask() {
        // The result follows SeedConstants.seedValue; seedOffset is not read here.
        return 0xfffffd42 ^ SeedConstants.seedValue;
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
