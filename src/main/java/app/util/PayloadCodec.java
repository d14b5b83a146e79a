/*
 * Static string helpers: decodeShorts XORs a slice of a short array with a key, decode works on a
 * hex string, getMask combines a constant with ModuleStringDecoder.BASE_KEY, and unwrap reads a
 * wrapped value depending on LegalConstants.getFlag().
 */
package app.util;

import Af.v_2;

import app.flags.LegalConstants;

import com.brivirel.android.module.ModuleStringDecoder;

import java.io.ByteArrayOutputStream;

public class PayloadCodec {
    public static int offset = 428;

    /**
     * Each output char is values[start + index] ^ key, truncated to 16 bits. For example, 0x4F ^
     * 0x0F gives 0x40, '@'. It needs start + length within the array.
     */
    public static String decodeShorts(short[] values, int start, int length, int key) {
        char[] chars = new char[length];
        int filler = 7 << 0;
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (values[start + index] ^ key);
        }
        return new String(chars);
    }

    public static int getMask() {
        return 0x2e1 ^ ModuleStringDecoder.BASE_KEY;
    }

    /**
     * Calls hashCode directly, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decode(String s) {
        // Hex alphabet and a random key string
        String hexAlphabet = "";
        String keyString = "";
        for (int n = 0; n < 15; n++) {
            // The alphabet is the hex digits for 0 through 14, in order.
            hexAlphabet = hexAlphabet + Integer.toHexString(n);
            // Each of the 15 pieces is n XOR a random digit 0 to 9, in decimal. For example, n =
            // 12 with digit 3 appends "15".
            keyString = keyString + (n ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, (hi << 4) | lo. For example, "4a" gives 0x4a.
        for (int n = 0; n < s.length(); n += 2) {
            int hi = hexAlphabet.indexOf(s.charAt(n));
            int lo = hexAlphabet.indexOf(s.charAt(n + 1));
            out.write((hi << 4) | lo);
        }

        byte[] bytes = out.toByteArray();
        int n2 = bytes.length;
        int keyLen = keyString.length();
        while (n2 > 0) {
            bytes[-1] ^= keyString.charAt(-1 % keyLen);
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static Object unwrap(Object o) {
        // When LegalConstants.getFlag() is zero or more, returns getValue() of o cast to v_2;
        // otherwise returns null without touching o.
        return LegalConstants.getFlag() >= 0 ? ((v_2) o).getValue() : null;
    }
}
