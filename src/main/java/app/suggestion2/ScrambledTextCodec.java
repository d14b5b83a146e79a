/*
 * Static text helpers. unmaskString XORs a span of shorts into chars, and getMask mixes 0x1f7 with
 * TextUtil.seed. decode builds a hex alphabet and a random digit key, parses the input two
 * characters per byte, applies the key and returns the bytes as a String.
 */
package app.suggestion2;

import app.resources2.TextUtil;

import java.io.ByteArrayOutputStream;

public class ScrambledTextCodec {

    public static int OBF_SALT = 842;

    public static int objHash(Object o) {
        return o.hashCode();
    }

    /**
     * chars[i] is array[off + i] XOR key, cut to 16 bits; off plus len must stay within the array.
     */
    public static String unmaskString(short[] array, int off, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[off + i] ^ key);
        }
        return new String(chars);
    }

    public static int getMask() {
        return 0x1f7 ^ TextUtil.seed;
    }

    public static String decode(String input) {
        String hex = "";
        String keyChars = "";
        // Each round adds one hex digit to hex and the decimal text of a random 0–9 value XOR i to
        // keyChars.
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            int r = (int) (Math.random() * 10);
            keyChars = keyChars + String.valueOf(r ^ i);
        }

        // Never ends: hex always holds fifteen digits
        while (hex.length() > 0) {
        }

        ByteArrayOutputStream buf = new ByteArrayOutputStream(input.length() / 2);
        // Pairs of characters form bytes, high nibble first; "2b" gives 0x2b.
        for (int i = 0; i < input.length(); i += 2) {
            int hi = hex.indexOf(input.charAt(i));
            int lo = hex.indexOf(input.charAt(i + 1));
            buf.write((hi << 4) | lo);
        }
        byte[] keyXor = buf.toByteArray();

        int kl2 = keyChars.length();
        // Byte i is XORed with keyChars at i modulo kl2, so the key repeats across long inputs.
        for (int i = 0; i < keyXor.length; ++i) {
            byte kc = (byte) keyChars.charAt(i % kl2);
            keyXor[i] = (byte) (keyXor[i] ^ kc);
        }

        return new String(keyXor);
    }
}
