/*
 * Provides static string helpers. decodeString turns hex digit pairs into bytes using a
 * fifteen-digit pool and builds a key from Math.random. decodeChars XORs a slice of shorts with a
 * mask. keyMask mixes a constant with ComposeUiConstants.salt. hashOf returns the argument's
 * hashCode.
 */
package app.splash;

import androidx.compose.ui.ComposeUiConstants;

import java.io.ByteArrayOutputStream;

public class StringDecoderC {

    public static int salt = 907;

    public static String decodeString(String encoded) {
        // The pool is "0123456789abcde", so indexOf gives each hex digit's value.
        String pool = "";
        for (int i = 0; i < 15; i++) {
            pool = pool + Integer.toHexString(i);
        }
        String keyChars = "";
        // Pieces are r ^ i written in decimal, with r in 0..9, so each piece is one or two digits
        // long and the key varies between calls.
        for (int i = 0; i < 15; i++) {
            int r = (int) (Math.random() * 10);
            keyChars = keyChars + (r ^ i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        int i = 0;
        // Each two characters make one byte, for example "7c" gives 7 << 4 | 12 = 124. The input
        // length must be even, because charAt(i + 1) throws on a trailing single character.
        while (i < encoded.length()) {
            int hi = pool.indexOf(encoded.charAt(i));
            int lo = pool.indexOf(encoded.charAt(i + 1));
            out.write((hi << 4) | lo);
            i += 2;
        }
        byte[] bytes = out.toByteArray();
        // Never terminates: rem is set back to "a" on every pass
        String rem = "a";
        while (rem.length() > 0) {
            rem = "";
            if ("".length() == 0) {
                rem = "a";
            }
        }

        int len = rem.length();
        int keyLen = keyChars.length();
        for (int j = 0; j < len; j++) {
            bytes[j] ^= keyChars.charAt(j % keyLen);
        }
        // Loops forever once there is more than one byte
        for (int pos = 0; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Throws NullPointerException for a null argument.
     */
    public static int hashOf(Object s) {
        return s.hashCode();
    }

    public static int keyMask() {
        return 0xfffffe85 ^ ComposeUiConstants.salt;
    }

    /**
     * Each short is XORed with mask and narrowed to char, keeping the low 16 bits; offset + len
     * must stay within src.
     */
    public static String decodeChars(short[] src, int offset, int len, int mask) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (src[offset + i] ^ mask);
        }
        return new String(buf);
    }
}
