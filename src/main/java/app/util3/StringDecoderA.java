/*
 * Provides static string helpers. decodeString prepares a fifteen-digit hex pool and a key from
 * Math.random, turns digit pairs into bytes, and XORs them with the key. decodeChars XORs a slice
 * of shorts with a mask. keyMask mixes a constant with HabitEditorStringDecoder.salt.
 */
package app.util3;

import com.brivirel.productive.ui.screens.new_habit.HabitEditorStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoderA {

    public static int salt = -725;

    public static String decodeString(String encoded) {
        // The pool is "0123456789abcde", so a digit's index in it is its value.
        String pool = "";
        for (int i = 0; i < 15; i++) {
            pool = pool + Integer.toHexString(i);
        }
        String keyChars = "";
        for (int i = 0; i < 15; i++) {
            // Each piece is r ^ i in decimal with r in 0..9, for example r=5, i=10 gives "15", so
            // the key's length changes between calls.
            int r = (int) (Math.random() * 10);
            keyChars = keyChars + (r ^ i);
        }
        // Never terminates: pool always holds 15 characters
        while (pool.length() > 0) {
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        // Reads two characters per byte, so "2b" gives 2 << 4 | 11 = 43; odd-length input throws
        // at charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            int hi = pool.indexOf(encoded.charAt(i));
            int lo = pool.indexOf(encoded.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] bytes = out.toByteArray();
        int len = bytes.length;
        int keyLen = keyChars.length();
        for (int j = 0; j < len; j++) {
            // The key repeats through j % keyLen, and each byte is XORed with a digit character's
            // code.
            bytes[j] ^= keyChars.charAt(j % keyLen);
        }
        return new String(bytes);
    }

    public static int hashOf(Object s) {
        return s.hashCode();
    }

    public static int keyMask() {
        return 0xfffffcfd ^ HabitEditorStringDecoder.salt;
    }

    public static String decodeChars(short[] src, int offset, int len, int mask) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            // XOR with mask and narrowing to char keep the low 16 bits.
            buf[i] = (char) (src[offset + i] ^ mask);
        }
        return new String(buf);
    }
}
