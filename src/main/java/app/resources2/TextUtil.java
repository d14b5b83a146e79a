/*
 * Static text helpers: an XOR decoder over a slice of a short array, a mask built from a seed
 * constant held in another class, a routine that parses hex-style character pairs, and a hashCode
 * wrapper.
 */
package app.resources2;

import keys.KeyConstants;

import java.io.ByteArrayOutputStream;

public class TextUtil {
    public static int seedValue = -468;

    public static String decodeChars(short[] encoded, int start, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the short XORed with key and cut to 16 bits, so 0x0048 with key
            // 0x0001 gives 0x0049; start plus length past the array end throws
            // ArrayIndexOutOfBoundsException.
            out[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(out);
    }

    public static int computeMask() {
        // The result follows KeyConstants.seedValue; this class's own seedValue field is not read
        // here.
        return 0xfffffcd5 ^ KeyConstants.seedValue;
    }

    public static String unscramble(String s) {
        int pos = 0;
        String s1 = "";
        String s2 = "";
        String s35 = "a";
        for(int i = 0; i < 15; ++i) {
            // After the loop s1 holds the fifteen hex digits 0 through e, used below as the lookup
            // for each character's nibble value.
            StringBuffer sb = new StringBuffer().append(s1).append(Integer.toHexString(i));
            s1 = sb.toString();
            double dValue = Math.random() * 10D;
            sb = new StringBuffer().append(s2).append((i ^ (int) dValue));
            s2 = sb.toString();
        }
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of characters becomes one byte, the first giving the high nibble, so "1a"
            // gives 0x1A; an odd-length s throws at charAt(i + 1).
            byteBuffer.write((s1.indexOf(s.charAt(i)) << 4) | s1.indexOf(s.charAt(i + 1)));
        }
        byte[] bytes = byteBuffer.toByteArray();
        // s35 is set back to "a" on every pass, so this loop does not end.
        while (s35.length() > 0) {
            s35 = "";
            if ("".length() == 0) {
                s35 = "a";
            }
        }
        int length = s35.length();
        int tLength = s2.length();
        for (int i = 0; i < length; i++) {
            bytes[i] ^= s2.charAt(i % tLength);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
